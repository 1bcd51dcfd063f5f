package databinding

import com.daimajia.swipe.SwipeLayout

class ItemSwipeBinding {
    lateinit var swipeLayout: SwipeLayout
}
