/*
 * Keeps the locally stored versions of two agreements in step with the server and reports each
 * newly seen version under key 11116 to the contract service. loadAgreements() fetches the
 * agreement list and either seeds the stored versions on first use or raises the new-version flag
 * when they differ. loadAgreements(boolean) clears that flag and, unless told to skip, refetches
 * and overwrites the stored versions. checkAgreementVersions compares the stored version with the
 * last recorded one and calls recordContract, whose success callback moves the recorded mark
 * forward. showIfNeeded reads the flag to prompt again on the top activity.
 */
package com.velrodor.common.contract;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velrodor.common.AppContextHolder;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.dialog.DialogFactory;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.news.api.NewsApi;
import com.velrodor.news.api.NewsCodes;
import com.velrodor.news.api.callback.NewsListCallback;
import com.velrodor.news.api.model.NewsListResult;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.protocol.CRM.ContractApi;
import com.velrodor.taf.protocol.CRM.CreateContractReq;
import com.velrodor.taf.protocol.News.AgreementDetail;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafCallback;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class PrivacyConfig {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile PrivacyConfig instance;
    /**
     * Formats the sign time sent with each contract using the device's default locale and time
     * zone.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final ContractApi contractApi;
    private final Application application;
    /**
     * Starts true; only setPromptRequired changes it, and while it is false showIfNeeded returns
     * at once.
     */
    private volatile boolean promptRequired = true;

    private PrivacyConfig(Context context) {
        application = StatusBarUtils.getApplication(context);
        contractApi = new ContractApi(context, "contract");
    }

    /**
     * Both fields are built from the first caller's context; later calls ignore their argument.
     */
    public static PrivacyConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (PrivacyConfig.class) {
                if (instance == null) {
                    instance = new PrivacyConfig(context);
                }
            }
        }
        return instance;
    }

    private void checkAgreementVersions() {
        // The recorded version is the one last confirmed by the contract service; the current one
        // is what the server sent and was stored.
        String readVer = ChatRoomVisibilityState.getRecordAgreementsVersion(application, 11116);
        final String currentVer = ChatRoomVisibilityState.getAgreementsVersion(application, 11116);
        // No stored version yet, because no fetch has succeeded, means there is nothing to record.
        if (TextUtils.isEmpty(currentVer)) {
            return;
        }
        // Any difference triggers a record, including no recorded version at all; e.g. recorded
        // "2" and current "3" records "3".
        if (!TextUtils.equals(readVer, currentVer)) {
            recordContract("用户隐私协议", 2, currentVer, System.currentTimeMillis(),
                    new ContractCallback() {
                        @Override
                        public void onResult(int result) {
                            // Only a successful record moves the mark, so a failed one is tried
                            // again on the next check.
                            if (result == 0) {
                                ChatRoomVisibilityState.setRecordAgreementsVersion(application, 11116, currentVer);
                            }
                        }
                    });
        }
    }

    public void loadAgreements() {
        AccountInfo userInfo = UserApi.getUserInfo(application);
        // With no user or an empty session key the request is sent with an empty session key.
        String sessionKey = userInfo != null && !TextUtils.isEmpty(userInfo.sessionKey) ? userInfo.sessionKey : "";
        NewsApi.requestNewsByIds(application, NewsCodes.CODES, sessionKey,
                new NewsListCallback() {
                    @Override
                    public void onNewsListLoaded(NewsListResult result) {
                        // A failed call or a nonzero return code leaves the stored versions and
                        // the flag untouched.
                        if (result.isSuccess() && result.getRetCode() == 0) {
                            Map<Integer, AgreementDetail> detailMap = result.getAgreementMap();
                            if (detailMap != null && detailMap.size() > 0) {
                                AgreementDetail userDetail = detailMap.get(11115);
                                AgreementDetail privyDetail = detailMap.get(11116);
                                // A missing entry yields an empty version, which compares unequal
                                // to any stored non-empty version.
                                String userVersion = "";
                                if (userDetail != null) {
                                    userVersion = userDetail.version;
                                }
                                String privyVersion = "";
                                if (privyDetail != null) {
                                    privyVersion = privyDetail.version;
                                }
                                String localUserVersion = ChatRoomVisibilityState.getAgreementsVersion(application, 11115);
                                String localPrivyVersion = ChatRoomVisibilityState.getAgreementsVersion(application, 11116);
                                // Both stored versions empty is taken as first use: the server
                                // versions are stored without raising the flag, then recorded.
                                if (localPrivyVersion.isEmpty() && localUserVersion.isEmpty()) {
                                    ChatRoomVisibilityState.setAgreementsVersion(application, 11115, userVersion);
                                    ChatRoomVisibilityState.setAgreementsVersion(application, 11116, privyVersion);
                                    checkAgreementVersions();
                                } else if (!TextUtils.equals(userVersion, localUserVersion) || !TextUtils.equals(privyVersion, localPrivyVersion)) {
                                    // Cached versions differ from the server's: flag the agreements as updated
                                    ChatRoomVisibilityState.setAgreementsNewVersion(application, true);
                                }
                            }
                        }
                    }
                });
        // Runs at once against the versions already stored, before the fetch above answers; its
        // callback may call the check again later.
        checkAgreementVersions();
    }


    public void loadAgreements(boolean showRedPoint) {
        // Cleared before anything else, so a failed refetch below still leaves the flag cleared.
        ChatRoomVisibilityState.setAgreementsNewVersion(application, false);
        // true skips the fetch entirely; onPolicyAgreed passes its firstLaunch argument here.
        if (showRedPoint) {
            return;
        }
        AccountInfo userInfo = UserApi.getUserInfo(application);
        String sessionKey = userInfo != null && !TextUtils.isEmpty(userInfo.sessionKey) ? userInfo.sessionKey : "";
        NewsApi.requestNewsByIds(application, NewsCodes.CODES, sessionKey,
                new NewsListCallback() {
                    @Override
                    public void onNewsListLoaded(NewsListResult result) {
                        boolean isSuccess = false;
                        if (result.isSuccess() && result.getRetCode() == 0) {
                            Map<Integer, AgreementDetail> detailMap = result.getAgreementMap();
                            if (detailMap != null && detailMap.size() > 0) {
                                AgreementDetail userDetail = detailMap.get(11115);
                                AgreementDetail privyDetail = detailMap.get(11116);
                                String userVersion = "";
                                if (userDetail != null) {
                                    userVersion = userDetail.version;
                                }
                                String privyVersion = "";
                                if (privyDetail != null) {
                                    privyVersion = privyDetail.version;
                                }
                                // Unlike loadAgreements(), the server versions overwrite the
                                // stored ones unconditionally, then the version under 11116 is
                                // recorded if new.
                                ChatRoomVisibilityState.setAgreementsVersion(application, 11115, userVersion);
                                ChatRoomVisibilityState.setAgreementsVersion(application, 11116, privyVersion);
                                checkAgreementVersions();
                                isSuccess = true;
                            }
                        }
                        // On any failure both stored versions are emptied, so the next
                        // loadAgreements() takes its first-use branch and stores the server
                        // versions again.
                        if (!isSuccess) {
                            ChatRoomVisibilityState.setAgreementsVersion(application, 11115, "");
                            ChatRoomVisibilityState.setAgreementsVersion(application, 11116, "");
                        }
                    }
                });
    }


    /**
     * The user accepted the agreements. On a first acceptance the app start-up records them
     * (loadAgreements()), so only the updated flag is cleared; after an update the new versions
     * are fetched, stored and recorded.
     */
    public void onPolicyAgreed(boolean firstLaunch) {
        loadAgreements(firstLaunch);
    }

    /**
     * Whether {@link #showIfNeeded()} may ask again; cleared once the user agreed elsewhere.
     */
    public void setPromptRequired(boolean required) {
        promptRequired = required;
    }

    /**
     * When the agreements changed since the user accepted them, asks again on the top screen.
     * Accepting records the new versions; declining leaves the question for the next start.
     */
    public void showIfNeeded() {
        // The prompt switch and the new-version flag must both be set.
        if (!promptRequired || !ChatRoomVisibilityState.isAgreementsNewVersion(application)) {
            return;
        }
        Activity activity = AppContextHolder.getTopActivity();
        // With no live activity the check just ends, and the flag stays set for a later call.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogFactory.createPrivacyDialog(activity, false, new DialogFactory.ConfirmCallback() {
            @Override
            public void onCancel() {
                // asked again on the next start
            }

            @Override
            public void onConfirm() {
                // Passing false makes loadAgreements(boolean) refetch and store the versions
                // instead of skipping.
                onPolicyAgreed(false);
            }
        }).show();
    }

    public void recordContract(String agreementName, int contactType, String version, long signTime, final ContractCallback callBack) {
        // Final copies let the anonymous callback log the values this call was made with.
        final int contractType = contactType;
        final String contractName = agreementName;
        final String contractVersion = version;
        CreateContractReq req = new CreateContractReq();
        AccountInfo userInfo = UserApi.getUserInfo(application);
        // Session key and nickname are sent only when present; otherwise those request fields keep
        // their defaults.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.sessionKey)) {
            req.sUID = userInfo.sessionKey;
        }
        AccountProfile accountProfile = UserApi.getUserProfile(application);
        if (accountProfile != null && !TextUtils.isEmpty(accountProfile.nickName)) {
            req.sMobile = accountProfile.nickName;
        }
        req.sXUA = TAFCache.getLoginInfo(application);
        req.sIMEI = AppUtils.getImei(application);
        // Falls back to the device id when no IMEI is available.
        if (TextUtils.isEmpty(req.sIMEI)) {
            req.sIMEI = AppUtils.getDeviceId(application);
        }
        req.sGUID = TAFCache.getGuid(application);
        req.sVersion = version;
        req.sBusinessType = agreementName;
        req.sTitle = agreementName;
        req.sChannel = "android";
        req.sStatus = String.valueOf(1);
        req.sContactType = String.valueOf(contactType);
        req.sSignTime = DATE_FORMAT.format(new Date(signTime));

        contractApi.createContract(req).enqueue(new TafCallback<ContractApi.CreateContractResult>() {
            @Override
            public void onResponse(TafCall<ContractApi.CreateContractResult> call, TafResponse<ContractApi.CreateContractResult> response) {
                // 0 on success, -1 on failure
                int errorCode = -1;
                // Success needs a transport success, an outer ret of 0 and an inner iRet of 0; any
                // other combination reports -1.
                if (response.isSuccess() && response.result != null && response.result.ret == 0) {
                    if (response.result.response != null && response.result.ret == 0
                            && response.result.response.iRet == 0) {
                        errorCode = 0;
                        Log.d("UPCRMContractManager", "recordContract success:" + contractType + "-name:" + contractName + "-ver:" + contractVersion);
                    } else {
                        Log.e("UPCRMContractManager", "recordContract failed:" + (response.result.response == null ? "null" : response.result.response.retMsg));
                    }
                } else {
                    Log.e("UPCRMContractManager", "recordContract failed:" + response.error);
                }
                // The callback may be null, in which case the result is only logged.
                if (callBack != null) {
                    callBack.onResult(errorCode == 0 ? 0 : -1);
                }
            }
        });
    }
}
