// Stand-in for drake BRV (not served): a RecyclerView adapter whose rows are chosen by model type,
// inflated and bound through data binding (variable "m"), with click, checked and toggle callbacks
// and rows that expand or collapse their sublist.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemSpanSize
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Picks each row's layout by exact model class in typePool, else by instance in interfacePool. It
 * binds the model to the row variable m and wires clicks, checked state and toggle mode. Unlike
 * the library, it has no headers, footers, item animations, or drag and swipe.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    var rv: RecyclerView? = null
    var context: Context? = null

    /** Layout chooser per model class: invoked as (model, position), it returns the layout id. */
    val typePool = mutableMapOf<KType, Any.(Int) -> Any?>()

    /** The same for interfaces and supertypes: a model matches when it is an instance. */
    val interfacePool = mutableMapOf<KType, Any.(Int) -> Any?>()

    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = mutableMapOf<Int, BindingViewHolder.(viewId: Int) -> Unit>()
    private val longClickListeners = mutableMapOf<Int, BindingViewHolder.(viewId: Int) -> Unit>()
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private var onToggle: ((position: Int, toggleMode: Boolean, end: Boolean) -> Unit)? = null
    private val checkedPositions = mutableListOf<Int>()

    var models: List<Any?>? = null
        set(value) {
            field = if (value is ArrayList) value else value?.toMutableList()
            checkedPositions.clear()
            notifyDataSetChanged()
        }

    val mutable: MutableList<Any?>
        get() = (models as? MutableList<Any?>) ?: mutableListOf<Any?>().also { models = it }

    inline fun <reified M> addType(layout: Int) {
        val pool = if (Modifier.isInterface(M::class.java.modifiers)) interfacePool else typePool
        pool[typeOf<M>()] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        val pool = if (Modifier.isInterface(M::class.java.modifiers)) interfacePool else typePool
        pool[typeOf<M>()] = block as Any.(Int) -> Any?
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block }
    }

    fun onClick(id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[id] = block
    }

    @JvmName("onIdClick")
    infix fun Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) = onClick(this, block)

    fun onLongClick(id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        longClickListeners[id] = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    fun onToggle(block: (position: Int, toggleMode: Boolean, end: Boolean) -> Unit) {
        onToggle = block
    }

    fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        val list = mutable
        val start = list.size
        list.addAll(models)
        notifyItemRangeInserted(start, models.size)
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = models!![position] as M

    override fun getItemCount() = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any>(position)
        val block = typePool.entries.firstOrNull { classOf(it.key) == model.javaClass }?.value
            ?: interfacePool.entries.firstOrNull { classOf(it.key).isInstance(model) }?.value
            ?: throw NoSuchElementException("Please add item model type: addType<${model.javaClass.name}>(R.layout.item)")
        return (block(model, position) as Number).toInt()
    }

    private fun classOf(type: KType) = (type.classifier as KClass<*>).javaObjectType

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
        context = recyclerView.context
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val lookup = layoutManager.spanSizeLookup
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val model = if (position in 0 until itemCount) models!![position] else null
                    return if (model is ItemSpanSize) model.getItemSpanSize(layoutManager.spanCount) else lookup.getSpanSize(position)
                }
            }
        }
    }

    private val itemViewTypeField = RecyclerView.ViewHolder::class.java.getDeclaredField("mItemViewType").apply { isAccessible = true }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view)
        val tag = view.tag
        holder.viewBinding = if (tag is String && tag.startsWith("layout/")) DataBindingUtil.bind(view) else DataBindingUtil.getBinding(view)
        attachClicks(holder)
        longClickListeners.forEach { (id, block) ->
            (if (view.id == id) view else view.findViewById<View>(id))?.setOnLongClickListener { holder.block(id); true }
        }
        // The view type is known to the holder in onCreate, as RecyclerView only sets it afterwards.
        itemViewTypeField.setInt(holder, viewType)
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val model = models!![position]
        holder._data = model
        holder.viewBinding?.let {
            it.setVariable(modelId, model)
            it.executePendingBindings()
        }
        onBind?.invoke(holder)
        // A click registered while binding reaches this row too.
        attachClicks(holder)
    }

    private fun attachClicks(holder: BindingViewHolder) {
        val view = holder.itemView
        clickListeners.forEach { (id, block) ->
            (if (view.id == id) view else view.findViewById<View>(id))?.setOnClickListener { holder.block(id) }
        }
    }

    var singleMode = false
        set(value) {
            field = value
            if (value) checkedPositions.drop(1).forEach { setChecked(it, false) }
        }

    val checkedCount get() = checkedPositions.size

    val checkedPosition: List<Int> get() = checkedPositions.toList()

    fun isCheckedAll() = itemCount > 0 && checkedCount == itemCount

    fun setChecked(position: Int, checked: Boolean) {
        if (position !in 0 until itemCount || checkedPositions.contains(position) == checked) return
        if (checked && singleMode) checkedPositions.toList().forEach { setChecked(it, false) }
        if (checked) checkedPositions.add(position) else checkedPositions.remove(position)
        onChecked?.invoke(position, checked, isCheckedAll())
    }

    fun checkedAll(checked: Boolean = true) {
        if (checked) {
            if (!singleMode) (0 until itemCount).forEach { setChecked(it, true) }
        } else {
            checkedPositions.toList().forEach { setChecked(it, false) }
        }
    }

    fun <M> getCheckedModels(): List<M> = checkedPositions.map { getModel(it) }

    var toggleMode = false
        private set

    fun toggle() = toggle(!toggleMode)

    fun toggle(toggleMode: Boolean) {
        if (toggleMode == this.toggleMode) return
        this.toggleMode = toggleMode
        for (position in 0 until itemCount) onToggle?.invoke(position, toggleMode, position == itemCount - 1)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter = this@BindingAdapter
        internal var viewBinding: ViewDataBinding? = null
        var _data: Any? = null
            internal set

        val modelPosition get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewDataBinding> getBinding(): B =
            viewBinding as? B ?: throw IllegalStateException("The row layout has no data binding")

        fun <V : View> findView(id: Int): V = itemView.findViewById(id)

        /** Puts the sublist of this row's ItemExpand model below the row, or takes it out; gives the number of rows. */
        fun expandOrCollapse(): Int {
            // Only the direct sublist is inserted or removed. The library's expandOrCollapse takes
            // scrollTop and depth arguments and also counts nested expanded sublists.
            val model = getModel<ItemExpand>()
            val position = bindingAdapterPosition + 1
            val sublist = model.getItemSublist().orEmpty()
            model.itemExpand = !model.itemExpand
            if (model.itemExpand) {
                mutable.addAll(position, sublist)
                notifyItemRangeInserted(position, sublist.size)
            } else {
                repeat(sublist.size) { mutable.removeAt(position) }
                notifyItemRangeRemoved(position, sublist.size)
            }
            return sublist.size
        }
    }

    companion object {
        /** The BR id of the row variable "m", as the app's data-binding mapper names it. */
        val modelId: Int by lazy {
            // The library takes this id from BRV.modelId, which the app assigns, rather than
            // searching ids 0 to 1000 of the mapper and falling back to 0.
            val mapper = Class.forName("androidx.databinding.DataBinderMapperImpl").getDeclaredConstructor()
                .apply { isAccessible = true }.newInstance() as DataBinderMapper
            (0..1000).firstOrNull { mapper.convertBrIdToString(it) == "m" } ?: 0
        }
    }
}
