// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.view.line;

/**
 * One chip of a RadioLineView; isSelect marks the chosen one.
 */
public class LineEntity {

    public boolean isSelect;
}
