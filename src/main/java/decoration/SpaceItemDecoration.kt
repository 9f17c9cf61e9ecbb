/*
 * Sets item gaps from positionType bits. Every item gets spaceWidth on its right and bottom. When
 * includeEdge is set, the top row and start column also gain a top or left gap. Otherwise, the end
 * column and bottom row lose their right or bottom gap.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecorator

class SpaceItemDecoration (private val spaceWidth: Int,private val includeEdge:Boolean ): ItemDecorator {
        override fun getItemOffsets(outRect: Rect, position: Int, positionType: Int) {

            // For example, spaceWidth 8 with positionType 3 gives 8 on all four sides when
            // includeEdge is set, and 0 left and top when it is not.
            outRect.set(0, 0, spaceWidth, spaceWidth)
            // positionType bits: 1 = start, 2 = top, 4 = end, 8 = bottom
            if(positionType and 2 == 2 && includeEdge){
                outRect.top = spaceWidth
            }
            if(positionType and 1 == 1 && includeEdge){
                outRect.left = spaceWidth
            }
            if(positionType and 4 == 4 && !includeEdge){
                outRect.right = 0
            }
            if(positionType and 8 == 8 && !includeEdge){
                outRect.bottom = 0
            }

        }

        /**
         * Nothing is drawn, so the gaps show whatever lies behind the items.
         */
        override fun onDraw(canvas: Canvas?, parent: RecyclerView?, child: View?, left: Int, top: Int) {

        }

}
