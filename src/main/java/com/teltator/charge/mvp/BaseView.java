/*
 * The minimal view contract: a view only has to supply a Context.
 */
package com.teltator.charge.mvp;

import android.content.Context;

public interface BaseView {

    Context getContext();

}
