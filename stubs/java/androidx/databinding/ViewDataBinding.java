// Stand-in for the data-binding runtime (androidx.databinding, not served): the base of every
// binding class. It finds the tagged views of a layout, runs pending bindings on the main thread,
// and holds the reflective helpers that the classes of the stand-in compiler use for expressions.
package androidx.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Maps a layout's tagged views into slots and schedules rebinds much as the library does. It keeps
 * bindings in a weak view map rather than in the view's tag. It watches observables through strong
 * callbacks that call invalidateAll, not through the library's weak per-field listeners. Its
 * static expression helpers find properties, methods and adapters by reflection at run time and
 * have no library counterpart.
 */
public abstract class ViewDataBinding implements Observable {
    private static final Map<View, ViewDataBinding> sBindings = new WeakHashMap<>();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final List<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();
    private final List<Object> mObserved = new ArrayList<>();
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    /**
     * Runs even while the root is detached, where the library's runnable waits for the root to be
     * attached before executing.
     */
    private final Runnable mRebindRunnable = () -> {
        mPendingRebind = false;
        executePendingBindings();
    };

    /**
     * localFieldCount is ignored here, where the library sizes its per-field observer array with
     * it.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    /**
     * The owner is only stored and never read. The library observes LiveData with it and skips
     * rebinds until it is started.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    /**
     * There is no guard against a call from inside executeBindings, and no rebind callbacks run.
     * The library defers such a nested call through requestRebind.
     */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void executeBindingsOn(ViewDataBinding other) {
        if (other.hasPendingBindings()) {
            other.executeBindings();
        }
    }

    /**
     * Posts to a main-looper Handler and ignores the lifecycle owner. The library posts a
     * Choreographer frame callback on newer APIs and drops the request while the owner is not yet
     * started.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else if (!mPendingRebind) {
            mPendingRebind = true;
            sHandler.post(mRebindRunnable);
        }
    }

    /** An observable variable rebinds the views when one of its properties changes. */
    protected void observe(Object variable) {
        if (variable instanceof Observable && !mObserved.contains(variable)) {
            mObserved.add(variable);
            ((Observable) variable).addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    invalidateAll();
                }
            });
        }
    }

    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.mContainingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        sBindings.put(view, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : sBindings.get(view);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        // A view already bound (as a list row is) gives its binding again.
        ViewDataBinding bound = getBinding(view);
        return bound != null ? bound : DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Collects the views of a layout into slots: the root (tag "layout/NAME_0") is slot 0, a view
     * tagged "binding_N" is slot N, a view whose id is in viewsWithIds takes that slot, and the root
     * of an included binding layout under a slotted parent is bound into the slot named for it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : "";
        int index = -1;
        // Any root tag starting with "layout" goes to slot 0, where the library reads the slot
        // from the number after the tag's last underscore.
        if (isRoot && text.startsWith("layout")) {
            index = 0;
        } else if (text.startsWith("binding_")) {
            index = Integer.parseInt(text.substring("binding_".length()));
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (index >= 0 && includes != null && includes.layouts[index] != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                boolean included = false;
                for (int k = 0; k < includes.layouts[index].length; k++) {
                    int slot = includes.indexes[index][k];
                    if (bindings[slot] == null && childTag.startsWith("layout/" + includes.layouts[index][k] + "_")) {
                        // Only one child is bound per include. The library also gathers the
                        // consecutive top views of a merge-rooted include and binds them together
                        // as a View array.
                        bindings[slot] = DataBindingUtil.bind(component, child, includes.layoutIds[index][k]);
                        included = true;
                        break;
                    }
                }
                if (included) {
                    continue;
                }
            }
            mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int getColorFromResource(View view, int resourceId) {
        return ContextCompat.getColor(view.getContext(), resourceId);
    }

    public static Drawable getDrawableFromResource(View view, int resourceId) {
        return ContextCompat.getDrawable(view.getContext(), resourceId);
    }

    /** The include slots of a layout: for a parent slot, the layout names, their slots and ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    // Helpers for the expressions of the classes that the stand-in compiler writes.

    /** Reads a.name as data binding does: getName(), isName(), name(), then the field name. */
    protected static Object prop(Object target, String name) {
        if (target == null) {
            return null;
        }
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String getter : new String[]{"get" + cap, "is" + cap, name}) {
            Method method = findMethod(target.getClass(), getter, 0);
            if (method != null) {
                return invoke(method, target);
            }
        }
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        if (target instanceof Map) {
            return ((Map<?, ?>) target).get(name);
        }
        throw new IllegalArgumentException("No property " + name + " on " + target.getClass().getName());
    }

    /** Calls target.name(args); a null target gives null, as in a binding expression. */
    protected static Object call(Object target, String name, Object... args) {
        if (target == null) {
            return null;
        }
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Method method = findMethod(type, name, args);
        if (method == null) {
            throw new IllegalArgumentException("No method " + name + " on " + type.getName());
        }
        return invoke(method, Modifier.isStatic(method.getModifiers()) ? null : target, args);
    }

    /** Runs a binding adapter: a static method, or one on the INSTANCE of a Kotlin object. */
    protected static void adapt(String className, String methodName, View view, Object... values) {
        try {
            Class<?> type = Class.forName(className);
            Object[] args = new Object[values.length + 1];
            for (Method method : type.getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (!method.getName().equals(methodName) || params.length != args.length) {
                    continue;
                }
                int viewAt = params[0].isInstance(view) ? 0 : params.length - 1;
                for (int i = 0, v = 0; i < args.length; i++) {
                    args[i] = i == viewAt ? view : values[v++];
                    if (args[i] == null && params[i].isPrimitive()) {
                        args[i] = params[i] == boolean.class ? (Object) false : (Object) 0;
                    }
                }
                Object receiver = Modifier.isStatic(method.getModifiers()) ? null : type.getField("INSTANCE").get(null);
                invoke(method, receiver, args);
                return;
            }
            throw new IllegalArgumentException("No binding adapter " + className + "." + methodName);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Sets an attribute that has no binding adapter through the view's setter. */
    protected static void setAttr(View view, String attribute, Object value) {
        String name = attribute.substring(attribute.indexOf(':') + 1);
        if (name.equals("text") && value != null && !(value instanceof CharSequence)) {
            value = String.valueOf(value);
        }
        if (name.equals("src")) {
            name = value instanceof Drawable || value == null ? "imageDrawable" : "imageResource";
        }
        if (name.equals("background") && value instanceof Integer) {
            name = "backgroundColor";
        }
        Method method = findMethod(view.getClass(), "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), value);
        if (method == null) {
            throw new IllegalArgumentException("No setter for " + attribute + " on " + view.getClass().getName());
        }
        invoke(method, view, value);
    }

    protected static boolean bool(Object value) {
        return value instanceof Boolean ? (Boolean) value : value != null && !(value instanceof Number && ((Number) value).doubleValue() == 0);
    }

    protected static boolean eq(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    protected static int cmp(Object a, Object b) {
        return Double.compare(num(a).doubleValue(), num(b).doubleValue());
    }

    protected static Object plus(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return arith(a, b, 1);
        }
        return String.valueOf(a) + b;
    }

    protected static Object minus(Object a, Object b) {
        return arith(a, b, -1);
    }

    private static Object arith(Object a, Object b, int sign) {
        Number x = num(a), y = num(b);
        if (x instanceof Double || x instanceof Float || y instanceof Double || y instanceof Float) {
            return x.doubleValue() + sign * y.doubleValue();
        }
        if (x instanceof Long || y instanceof Long) {
            return x.longValue() + sign * y.longValue();
        }
        return x.intValue() + sign * y.intValue();
    }

    private static Number num(Object value) {
        return value instanceof Number ? (Number) value : 0;
    }

    private static Method findMethod(Class<?> type, String name, Object... args) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                return method;
            }
        }
        return null;
    }

    private static Method findMethod(Class<?> type, String name, int count) {
        return findMethod(type, name, new Object[count]);
    }

    private static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            Class<?> param = params[i].isPrimitive() ? box(params[i]) : params[i];
            if (args[i] == null ? params[i].isPrimitive() : !param.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> primitive) {
        if (primitive == int.class) return Integer.class;
        if (primitive == boolean.class) return Boolean.class;
        if (primitive == long.class) return Long.class;
        if (primitive == float.class) return Float.class;
        if (primitive == double.class) return Double.class;
        if (primitive == char.class) return Character.class;
        if (primitive == short.class) return Short.class;
        return Byte.class;
    }

    private static Object invoke(Method method, Object target, Object... args) {
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
