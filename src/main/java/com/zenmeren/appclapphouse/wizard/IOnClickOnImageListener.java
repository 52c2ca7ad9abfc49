package com.zenmeren.appclapphouse.wizard;

import com.zenmeren.appclapphouse.model.WizardImage;

/**
 * WizardActivity implements this; the argument is the WizardImage that was tapped.
 */
public interface IOnClickOnImageListener
{
	/**
	 * Called when the user clicks on a wizard image
	 */
	public void onClickOnWizardScreen(WizardImage screen);
}
