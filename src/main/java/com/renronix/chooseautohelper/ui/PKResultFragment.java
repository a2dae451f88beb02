/*
 * Defines a fragment type that inherits all behavior from QAResultFragment unchanged.
 */
package com.renronix.chooseautohelper.ui;

public class PKResultFragment extends QAResultFragment {

}
