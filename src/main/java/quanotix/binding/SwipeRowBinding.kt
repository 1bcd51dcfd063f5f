package quanotix.binding

import com.daimajia.swipe.SwipeLayout

/** A swipe row's binding (RunnableTask 7 opens its right drawer). */
class SwipeRowBinding(@JvmField val swipeLayout: SwipeLayout)
