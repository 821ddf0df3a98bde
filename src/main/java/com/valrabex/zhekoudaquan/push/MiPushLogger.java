/*
 * Routes Xiaomi push SDK log output into LogUtil with a "mi push" prefix and ignores setTag.
 * MiPushReceiver installs this logger only when LogUtil is enabled.
 */
package com.valrabex.zhekoudaquan.push;

import com.rentalor.util.LogUtil;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;

final class MiPushLogger implements LoggerInterface
{
    @Override
    public void setTag(String s)
    {
    }

    @Override
    public void log(String s)
    {
        LogUtil.info("mi push " + s);
    }

    @Override
    public void log(String s, Throwable throwable)
    {
        LogUtil.info("mi push Content: " + s);
        LogUtil.warn("mi push Throwable: " + throwable.getMessage());
    }
}
