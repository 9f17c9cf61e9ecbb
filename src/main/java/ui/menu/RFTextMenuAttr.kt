/*
 * A menu attribute that pairs a text label with its click listener.
 */
package ui.menu

import android.view.View

data class RFTextMenuAttr(val text: String,val listener: View.OnClickListener) : MenuAttr
