/*
 * One Robolectric test drives the library's click dispatcher case by case, its frame dispatcher, a
 * zzj task and the action-mode close listener. It runs them against simple classes whose public
 * fields let it set up state and read back results. Messages posted to main-looper handlers run
 * when idle() drains the looper, so checks on posted work follow that call.
 */
package unnamed

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Choreographer
import android.view.View

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.internal.zzj

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LibraryFragmentsTest {
    private val context = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun fragmentsDoWhatTheirCommentsSay() {
        // ClickDispatcher 0: the clicked button's message, then the dismiss message.
        val events = mutableListOf<String>()
        val controller = AlertController()
        val handler = Handler(Looper.getMainLooper()) { events += "button ${it.what}"; true }
        controller.positiveButton = View(context)
        controller.negativeButton = View(context)
        controller.neutralButton = View(context)
        controller.negativeMessage = Message.obtain(handler, 2)
        controller.dialog = object : DialogInterface {
            override fun cancel() = Unit
            override fun dismiss() { events += "dismiss" }
        }
        ClickDispatcher(0, controller).onClick(controller.negativeButton)
        ClickDispatcher(0, controller).onClick(controller.positiveButton)
        idle()
        // The negative click sends its what-2 message, then the dismiss. The positive button has
        // no message set, so its click adds only a dismiss.
        assertEquals(listOf("button 2", "dismiss", "dismiss"), events)

        // 2: an expanded toolbar item collapses.
        val toolbar = Toolbar(context)
        // No presenter is set yet, so this click must do nothing rather than throw.
        ClickDispatcher(2, toolbar).onClick(toolbar)
        toolbar.expandedMenuPresenter = ExpandedMenuPresenter().apply { currentExpandedItem = MenuItemImpl().apply { actionViewExpanded = true } }
        ClickDispatcher(2, toolbar).onClick(toolbar)
        assertFalse(toolbar.expandedMenuPresenter.currentExpandedItem.actionViewExpanded)

        // 3: a sheet toggles between its two states; others stay.
        val sheet = SheetBehavior().apply { state = 2 }
        ClickDispatcher(3, sheet).onClick(null)
        assertEquals(1, sheet.state)
        ClickDispatcher(3, sheet).onClick(null)
        assertEquals(2, sheet.state)
        sheet.state = 5
        ClickDispatcher(3, sheet).onClick(null)
        // A state other than 1 or 2, here 5, is left unchanged.
        assertEquals(5, sheet.state)

        // 4: a checkable item is checked when its menu handled it, with updates suspended meanwhile.
        val item = MenuItemImpl().apply { checkable = true }
        val holder = NavigationItemHolder().apply { menu = MenuBuilder(); adapter = NavigationAdapter() }
        val itemView = NavigationMenuItemView(context).apply { itemData = item }
        ClickDispatcher(4, holder).onClick(itemView)
        // itemAction is still null, so performItemAction reports the item unhandled and nothing is
        // checked.
        assertNull(holder.adapter.checkedItem)
        // This runs during performItemAction, so it checks that updates are suspended around the
        // item's action.
        holder.menu.itemAction = Runnable { assertTrue(holder.adapter.updateSuspended) }
        ClickDispatcher(4, holder).onClick(itemView)
        assertSame(item, holder.adapter.checkedItem)
        assertFalse(holder.adapter.updateSuspended)
        // Suspension is lifted after the action, and updateMenuView ran once over both clicks.
        assertEquals(1, holder.refreshCount)

        // Default: a bar item is checked only when its menu did not handle it.
        val bar = NavigationBarMenuView(context).apply { menu = MenuBuilder() }
        val barItem = MenuItemImpl()
        // Both 1 here and 7 below are driven as the default case.
        ClickDispatcher(1, bar).onClick(NavigationBarItemView(context).apply { itemData = barItem })
        // No itemAction is set, so the menu did not handle the item and it is checked.
        assertTrue(barItem.checked)
        val handled = MenuItemImpl()
        bar.menu.itemAction = Runnable { }
        ClickDispatcher(7, bar).onClick(NavigationBarItemView(context).apply { itemData = handled })
        assertFalse(handled.checked)

        // FrameDispatcher: each post reaches the Host once, on the next frame.
        var frames = 0
        val dispatcher = FrameDispatcher { frames++ }
        dispatcher.postFrame()
        dispatcher.postFrame()
        // Runs the looper two frame delays ahead so both frame callbacks have come due; a count of
        // 2 means each of the two posts reached onFrame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ShadowChoreographer.getFrameDelay().toMillis() * 2))
        assertEquals(2, frames)
        assertSame(Choreographer.getInstance(), dispatcher.choreographer)

        // zzj: a failure of its body goes to its completion source, and is dropped without one.
        val boom = IllegalStateException("boom")
        val task = { source: TaskCompletionSource<Void>? ->
            object : zzj(source) { override fun zza() = throw boom }
        }
        val source = TaskCompletionSource<Void>()
        task(source).run()
        // Without a source the thrown error is dropped, so run() returns normally and the test
        // carries on.
        task(null).run()
        assertSame(boom, source.task.exception)

        // ActionModeCloseListener: the saved visibility applies when an animation ends, not after a cancel.
        val contextView = ActionBarContextView(context).apply { visibilityAnimator = animate() }
        val close = ActionModeCloseListener(contextView).apply { visibility = View.GONE }
        close.onAnimationStart(contextView)
        close.onAnimationEnd()
        assertEquals(View.GONE, contextView.visibility)
        assertNull(contextView.visibilityAnimator)
        close.visibility = View.INVISIBLE
        close.onAnimationStart(contextView)
        close.onAnimationCancel()
        close.onAnimationEnd()
        // The cancel suppresses the next end, so INVISIBLE is never applied and the earlier GONE
        // stays.
        assertEquals(View.GONE, contextView.visibility)
    }
}
