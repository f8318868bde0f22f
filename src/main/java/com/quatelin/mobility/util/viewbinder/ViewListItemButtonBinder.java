package com.quatelin.mobility.util.viewbinder;

/**
 * Stands for one view_list_item_button row in ButterKnife.bind(binder, row). The row's title is
 * set through its data binding (ViewListItemButtonBinding) and the row view itself is bound by the
 * screen, so no view of the row is bound here and the bind call leaves it as it is.
 */
public class ViewListItemButtonBinder {
}
