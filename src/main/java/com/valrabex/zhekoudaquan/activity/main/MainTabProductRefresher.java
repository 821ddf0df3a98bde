/*
 * Finds the fragment tagged "发现" and asks it to show its choice view. If the fragment is missing
 * or is not a ProductFra, the exception is printed and nothing else happens.
 */
package com.valrabex.zhekoudaquan.activity.main;

class MainTabProductRefresher implements Runnable
{
	final MainTabFraAct activity;

	MainTabProductRefresher(MainTabFraAct baseact)
	{
		activity = baseact;
	}

	@Override
	public void run()
	{
		try
		{
			ProductFra fra = (ProductFra) activity.fragmentManager
					.findFragmentByTag("发现");
			fra.showChoiceFragment();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
