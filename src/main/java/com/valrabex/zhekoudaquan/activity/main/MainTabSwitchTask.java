package com.valrabex.zhekoudaquan.activity.main;

/**
 * Runs after showHomeTab: switches the discovery fragment to its follow list, where a newly added
 * post shows. If that fragment is missing, the cast fails and the exception is only printed.
 */
class MainTabSwitchTask implements Runnable
{
	final MainTabFraAct activity;

	MainTabSwitchTask(MainTabFraAct baseact)
	{
		activity = baseact;
	}

	@Override
	public void run()
	{
		try
		{
			// The tag must match the one the fragment was added under. A missing fragment gives
			// null, and the call below throws.
			ProductFra fra = (ProductFra) activity.fragmentManager
					.findFragmentByTag("发现");
			fra.clickFollowTab();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
