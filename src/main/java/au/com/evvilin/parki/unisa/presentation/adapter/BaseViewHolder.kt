package au.com.evvilin.parki.unisa.presentation.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A row holder built on its view binding; the binding's root is the row view. Subclasses fill the
 * row in setViews and call super first.
 */
abstract class BaseViewHolder<T, VB : ViewBinding>(viewBinding: VB) :
    RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Called by the adapter each time this holder is bound to an item.
     */
    open fun setViews(item: T) {
    }
}
