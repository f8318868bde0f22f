package com.quatelin.logger.model;

import com.quatelin.logger.utils.ClientType;

/**
 * What the logger stamps on each line, and whether it keeps a log file at all.
 */
public class Config {

    private final boolean mCanLog;
    private final ClientType mClientType;
    private final String mBuildEnvironment;
    private final String mAgencyCode;
    private final String mCompanyId;
    private final String mAppVersion;
    private final String mPackageName;

    /**
     * @param canLog true to append every line to the log file as well as to Android's log
     */
    public Config(boolean canLog, ClientType clientType, String buildEnvironment, String agencyCode,
                  String companyId, String appVersion, String packageName) {
        mCanLog = canLog;
        mClientType = clientType;
        mBuildEnvironment = buildEnvironment;
        mAgencyCode = agencyCode;
        mCompanyId = companyId;
        mAppVersion = appVersion;
        mPackageName = packageName;
    }

    public boolean canLog() {
        return mCanLog;
    }

    @Override
    public String toString() {
        return mClientType + " " + mPackageName + " " + mAppVersion + " " + mBuildEnvironment
                + " " + mAgencyCode + "/" + mCompanyId;
    }
}
