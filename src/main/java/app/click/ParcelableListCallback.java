package app.click;

import android.os.Bundle;

import com.drake.brv.BindingAdapter;

import e7.s_2;

import java.util.ArrayList;

import mc.b_2;

import n5.g;

import n6.q0_2;
import n6.r0;

public final class ParcelableListCallback implements b_2, g.a_2, s_2.a_2 {
    public ParcelableListCallback() {
    }

    // Null-checks the holder and returns the model bound to it.
    public static Object getHolderModel(Number number, BindingAdapter.BindingViewHolder holder, String parameterName) {
        // A null number throws NullPointerException here, before the holder is read.
        number.intValue();
        nd.l_2.f(holder, parameterName);
        return holder.getModel();
    }

    // Rebuilds the group array from the bundle; empty when the list is absent.
    @Override
    public g b(Bundle bundle) {
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(r0.e);
        if (parcelableArrayList == null) {
            return new r0();
        }
        // toArray with a zero-length array lets the list allocate a correctly typed q0_2 array.
        return new r0((q0_2[]) e7.b_2.a(q0_2.h, parcelableArrayList).toArray(new q0_2[0]));
    }

    /**
     * obj must be an o5.b_2, else ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((o5.b_2) obj).Q0();
    }

    public ParcelableListCallback(o5.b_2.a_2 source, Exception exception) {
    }
}
