/*
 * A ListView subclass that adds only the XML-inflation constructor and changes no behaviour.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ArrangeList extends ListView {

    public ArrangeList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
