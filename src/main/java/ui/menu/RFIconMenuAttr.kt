/*
 * A menu attribute that pairs an icon string with its click listener.
 */
package ui.menu

import android.view.View

data class RFIconMenuAttr(val icon: String,val listener: View.OnClickListener) : MenuAttr {
}
