/*
 * Stand-in for the account servants (crm_login, crm_proxy, crm_sms, crm_order, terminalconfig):
 * accounts kept while the server runs, seeded from data/accounts_users.tsv. SMS codes are made
 * here and printed on this server's console, where the user reads them. Passwords arrive
 * SM2-encrypted under the public key of assets/up_user_sdk_config.xml; this server holds its
 * private half. Tokens (session, refresh and the per-user token handed out as riskUrl) name their
 * user; each device (GUID) is tied to the user who last signed in on it, which is how the
 * watchlist servant knows whose list a request is for.
 */
package standin.taf;

import com.velrodor.taf.protocol.COMMON.ConfirmCodeReq;
import com.velrodor.taf.protocol.COMMON.ConfirmCodeRsp;
import com.velrodor.taf.protocol.COMMON.SendCodeReq;
import com.velrodor.taf.protocol.CRM.BindMobileReq;
import com.velrodor.taf.protocol.CRM.ClientInfo;
import com.velrodor.taf.protocol.CRM.ClientToken;
import com.velrodor.taf.protocol.CRM.CommonLoginReq;
import com.velrodor.taf.protocol.CRM.CommonRsp;
import com.velrodor.taf.protocol.CRM.ConfirmCodeAndUserRsp;
import com.velrodor.taf.protocol.CRM.ConfirmCodeByTokenReq;
import com.velrodor.taf.protocol.CRM.ExInfo;
import com.velrodor.taf.protocol.CRM.GetModuleICONReq;
import com.velrodor.taf.protocol.CRM.GetModuleInfoRsp;
import com.velrodor.taf.protocol.CRM.GetUserInfoRsp;
import com.velrodor.taf.protocol.CRM.GetUserRiskAndContractReq;
import com.velrodor.taf.protocol.CRM.GetUserRiskAndContractRsp;
import com.velrodor.taf.protocol.CRM.LoginRsp;
import com.velrodor.taf.protocol.CRM.Mobile;
import com.velrodor.taf.protocol.CRM.ModPassWordReq;
import com.velrodor.taf.protocol.CRM.MobileLoginReq;
import com.velrodor.taf.protocol.CRM.ModuleICON;
import com.velrodor.taf.protocol.CRM.QueryUserAccountCancelStatusReq;
import com.velrodor.taf.protocol.CRM.QueryUserAccountCancelStatusRsp;
import com.velrodor.taf.protocol.CRM.RecoverUserAccountCancelReq;
import com.velrodor.taf.protocol.CRM.RecoverUserAccountCancelRsp;
import com.velrodor.taf.protocol.CRM.RefreshTokenReq;
import com.velrodor.taf.protocol.CRM.RefreshTokenRsp;
import com.velrodor.taf.protocol.CRM.RegUserByMobileReq;
import com.velrodor.taf.protocol.CRM.RegUserByMobileRsp;
import com.velrodor.taf.protocol.CRM.ResetPassWordReq;
import com.velrodor.taf.protocol.CRM.Right;
import com.velrodor.taf.protocol.CRM.SendByMobileReq;
import com.velrodor.taf.protocol.CRM.SendCodeByTokenReq;
import com.velrodor.taf.protocol.CRM.SendCodeRsp;
import com.velrodor.taf.protocol.CRM.SendModuleICONRsp;
import com.velrodor.taf.protocol.CRM.SubmitUserAccountCancelBySmsCodeReq;
import com.velrodor.taf.protocol.CRM.SubmitUserAccountCancelBySmsCodeRsp;
import com.velrodor.taf.protocol.CRM.SubmitUserAccountCancelReq;
import com.velrodor.taf.protocol.CRM.SubmitUserAccountCancelRsp;
import com.velrodor.taf.protocol.CRM.UpdateExInfoReq;
import com.velrodor.taf.protocol.CRM.UpdateHeadUrlReq;
import com.velrodor.taf.protocol.CRM.UpdateHeadUrlRsp;
import com.velrodor.taf.protocol.CRM.UpdateMobileReq;
import com.velrodor.taf.protocol.CRM.UserInfo;
import com.velrodor.taf.protocol.Order.GetUserOrderCountReq;
import com.velrodor.taf.protocol.Order.GetUserOrderCountRsp;
import com.velrodor.taf.wup.WupPacket;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;

import standin.Store;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AccountServant implements TafServer.Servant {
    /** Private half of the SM2 key whose public half is in assets/up_user_sdk_config.xml. */
    private static final String SM2_PRIVATE = "357867214cafba56a80e8354a476f12ad1b4f893d68d25569bdf764015d1e85";
    private static final long CODE_LIFE = 5 * 60 * 1000L;
    private static final long TOKEN_LIFE = 2 * 60 * 60 * 1000L;
    private static final long REFRESH_LIFE = 30 * 24 * 60 * 60 * 1000L;

    // Return codes the account screens read (ErrorMessages).
    private static final int OK = 0;
    /** Code confirmations answer 1 when the code is right (the register and find-password screens go on only then). */
    private static final int CODE_CONFIRMED = 1;
    private static final int WRONG_CODE = -1;
    private static final int NO_SUCH_USER = -2;
    private static final int WRONG_PASSWORD = -3;
    /** The change-password screen tells a wrong old password by -4 alone. */
    private static final int WRONG_OLD_PASSWORD = -4;
    private static final int CODE_EXPIRED = -15;
    private static final int NUMBER_REGISTERED = -2;

    /** One account. */
    static final class User {
        String name;
        String number;
        String mobile = "";
        String password = "";
        String nickname = "";
        String sex = "";
        String remark = "";
        String invest = "";
        String avatar = "";
        int regDate;
        boolean cancelled;
    }

    private static final class Code {
        String mobile;
        String code;
        long expires;
    }

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> devices = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Long> confirmedMobiles = new HashMap<>();
    private int nextNumber = 10001;
    private int nextCodeId = 1;

    public AccountServant(Store store) {
        this.store = store;
        for (Map<String, String> row : store.table("accounts_users")) {
            User user = new User();
            user.name = row.get("user");
            user.number = row.get("number");
            user.mobile = row.get("mobile");
            user.password = row.get("password");
            user.nickname = row.get("nickname");
            user.regDate = (int) (System.currentTimeMillis() / 1000);
            users.put(user.name, user);
            nextNumber = Math.max(nextNumber, Integer.parseInt(user.number) + 1);
        }
    }

    /** The user signed in last on this device (GUID), or null. */
    synchronized User userOfDevice(String guid) {
        return guid == null ? null : devices.get(guid);
    }

    /** The user a token (session, refresh or riskUrl) names, or null. */
    synchronized User userOfToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    /** The servant for crm_sms, which shares this servant's codes. */
    public TafServer.Servant sms() {
        return (function, request, reply) -> {
            synchronized (this) {
                if ("sendCode".equals(function)) {
                    SendCodeReq req = request.get("req", new SendCodeReq());
                    reply.put("rsp", sendCode(req.sMobile));
                } else if ("confirmCode".equals(function)) {
                    ConfirmCodeReq req = request.get("req", new ConfirmCodeReq());
                    ConfirmCodeRsp rsp = new ConfirmCodeRsp();
                    int ret = check(req.sMobile, req.sCode, req.sCodeID);
                    rsp.iRet = ret == OK ? CODE_CONFIRMED : ret;
                    reply.put("rsp", rsp);
                } else {
                    return false;
                }
                return true;
            }
        };
    }

    @Override
    public synchronized boolean call(String function, WupPacket request, WupPacket reply) throws Exception {
        switch (function) {
            // crm_login
            case "commonLogin": {
                CommonLoginReq req = request.get("req", new CommonLoginReq());
                User user = find(req.stCommonLogin.sUserName);
                if (user == null) {
                    user = find(req.stCommonLogin.sMobile);
                }
                if (user == null || !user.password.equals(decrypt(req.stCommonLogin.sEnPassWord))) {
                    reply.put("rsp", refusal(WRONG_PASSWORD, "账号或密码错误"));
                } else {
                    reply.put("rsp", login(user, req.stClient, false));
                }
                return true;
            }
            case "mobileLogin": {
                MobileLoginReq req = request.get("req", new MobileLoginReq());
                int ret = check(req.sMobile, req.sCode, req.sCodeID);
                if (ret != OK) {
                    reply.put("rsp", refusal(ret, "验证码错误"));
                    return true;
                }
                User user = find(req.sMobile);
                boolean first = user == null;
                if (first) {
                    user = register(req.sMobile, decrypt(req.sEnPassWord));
                }
                reply.put("rsp", login(user, req.stClient, first));
                return true;
            }
            case "refreshToken": {
                RefreshTokenReq req = request.get("req", new RefreshTokenReq());
                User user = userOfToken(req.sRefreshToken);
                RefreshTokenRsp rsp = new RefreshTokenRsp();
                rsp.lSysTime = System.currentTimeMillis();
                if (user == null || !users.containsValue(user)) {
                    rsp.iRet = -1;
                    rsp.sMsg = "登录已失效";
                } else {
                    rsp.sToken = issueToken(user);
                    rsp.lTokenExpire = rsp.lSysTime + TOKEN_LIFE;
                    rsp.lRefreshTokenExpire = rsp.lSysTime + REFRESH_LIFE;
                }
                reply.put("rsp", rsp);
                return true;
            }
            case "getUserInfo": {
                User user = userOfToken(request.get("req", new ClientToken()).sToken);
                GetUserInfoRsp rsp = new GetUserInfoRsp();
                if (user == null) {
                    rsp.iRet = -1;
                } else {
                    rsp.stUserInfo = info(user);
                }
                reply.put("rsp", rsp);
                return true;
            }
            case "getUserModule": {
                User user = userOfToken(request.get("req", new ClientToken()).sToken);
                GetModuleInfoRsp rsp = new GetModuleInfoRsp();
                if (user == null) {
                    rsp.iRet = -1;
                } else {
                    rsp.stRights = rights(user);
                }
                reply.put("rsp", rsp);
                return true;
            }
            // crm_proxy
            case "getUserRiskAndContract": {
                User user = find(request.get("req", new GetUserRiskAndContractReq()).sUserName);
                GetUserRiskAndContractRsp rsp = new GetUserRiskAndContractRsp();
                if (user == null) {
                    rsp.iRet = NO_SUCH_USER;
                } else {
                    Map<String, String> row = store.row("accounts_users", "user", user.name);
                    rsp.riskRet = row != null && !row.get("risk").isEmpty() ? Integer.parseInt(row.get("risk")) : 0;
                    // The app keeps this as the account's token (sendCodeByToken, watchlist, H5 pages).
                    rsp.riskUrl = issueToken(user);
                }
                reply.put("rsp", rsp);
                return true;
            }
            case "sendCode":
                reply.put("rsp", sendCode(request.get("req", new SendByMobileReq()).sMobile));
                return true;
            case "sendCodeByToken": {
                User user = userOfToken(request.get("req", new SendCodeByTokenReq()).sToken);
                if (user == null) {
                    SendCodeRsp rsp = new SendCodeRsp();
                    rsp.iRet = WRONG_CODE;
                    rsp.sMsg = "登录已失效";
                    reply.put("rsp", rsp);
                } else {
                    reply.put("rsp", sendCode(user.mobile));
                }
                return true;
            }
            case "confirmCode": {
                ConfirmCodeReq req = request.get("req", new ConfirmCodeReq());
                int ret = check(req.sMobile, req.sCode, req.sCodeID);
                if (ret == OK) {
                    confirmedMobiles.put(req.sMobile, System.currentTimeMillis() + CODE_LIFE);
                }
                reply.put("rsp", common(ret == OK ? CODE_CONFIRMED : ret));
                return true;
            }
            case "confirmCodeAndUser": {
                ConfirmCodeReq req = request.get("req", new ConfirmCodeReq());
                int ret = check(req.sMobile, req.sCode, req.sCodeID);
                ConfirmCodeAndUserRsp rsp = new ConfirmCodeAndUserRsp();
                rsp.iRet = ret == OK ? CODE_CONFIRMED : ret;
                rsp.sState = find(req.sMobile) != null ? 1 : 0;
                reply.put("rsp", rsp);
                return true;
            }
            case "confirmCodeByToken": {
                ConfirmCodeByTokenReq req = request.get("req", new ConfirmCodeByTokenReq());
                User user = userOfToken(req.sToken);
                reply.put("rsp", common(user == null ? NO_SUCH_USER : check(user.mobile, req.sCode, req.sCodeID)));
                return true;
            }
            case "regUserByMobile": {
                RegUserByMobileReq req = request.get("req", new RegUserByMobileReq());
                RegUserByMobileRsp rsp = new RegUserByMobileRsp();
                Long confirmed = confirmedMobiles.remove(req.sMobile);
                if (find(req.sMobile) != null) {
                    rsp.iRet = NUMBER_REGISTERED;
                    rsp.sMsg = "号码已注册";
                } else if (confirmed == null || confirmed < System.currentTimeMillis()) {
                    rsp.iRet = WRONG_CODE;
                    rsp.sMsg = "手机号未验证";
                } else {
                    rsp.sUserName = register(req.sMobile, decrypt(req.sEnPassWord)).name;
                }
                reply.put("rsp", rsp);
                return true;
            }
            case "resetPassWord": {
                ResetPassWordReq req = request.get("req", new ResetPassWordReq());
                User user = req.sMobile.isEmpty() ? userOfToken(req.sToken) : find(req.sMobile);
                int ret = user == null ? NO_SUCH_USER : check(user.mobile, req.sCode, req.sCodeID);
                if (ret == OK) {
                    user.password = decrypt(req.sEnNewPassWord);
                }
                reply.put("rsp", common(ret));
                return true;
            }
            case "modPassWord": {
                ModPassWordReq req = request.get("req", new ModPassWordReq());
                User user = userOfToken(req.sToken);
                int ret = user == null ? NO_SUCH_USER : user.password.equals(decrypt(req.sEnOldPassWord)) ? OK : WRONG_OLD_PASSWORD;
                if (ret == OK) {
                    user.password = decrypt(req.sEnNewPassWord);
                }
                reply.put("rsp", common(ret));
                return true;
            }
            case "updateExInfo": {
                UpdateExInfoReq req = request.get("req", new UpdateExInfoReq());
                User user = userOfToken(req.sToken);
                if (user != null) {
                    user.nickname = req.sNickName;
                    user.sex = req.sSex;
                    user.remark = req.sRemark;
                    user.invest = req.sInvestPreference;
                }
                reply.put("rsp", common(user == null ? NO_SUCH_USER : OK));
                return true;
            }
            case "updateHeadUrl": {
                UpdateHeadUrlReq req = request.get("req", new UpdateHeadUrlReq());
                User user = userOfToken(req.sToken);
                UpdateHeadUrlRsp rsp = new UpdateHeadUrlRsp();
                if (user == null || req.stContent == null || req.stContent.length == 0) {
                    rsp.iRet = -1;
                } else {
                    // Kept as a file on this machine; the app loads it by its file URI.
                    File dir = new File(System.getProperty("java.io.tmpdir"), "standin-avatars");
                    dir.mkdirs();
                    File file = new File(dir, user.number + "-" + System.currentTimeMillis() + "." + req.sImageType);
                    Files.write(file.toPath(), req.stContent);
                    user.avatar = file.toURI().toString();
                    rsp.sHeadPicUrl = user.avatar;
                }
                reply.put("rsp", rsp);
                return true;
            }
            case "bindMobile": {
                BindMobileReq req = request.get("req", new BindMobileReq());
                reply.put("rsp", common(bindMobile(userOfToken(req.sToken), req.sMobile, req.sCode, req.sCodeID)));
                return true;
            }
            case "updateMobile": {
                UpdateMobileReq req = request.get("req", new UpdateMobileReq());
                User user = userOfToken(req.sToken);
                int ret = user == null ? NO_SUCH_USER : check(user.mobile, req.sOldCode, req.sOldCodeID);
                reply.put("rsp", common(ret == OK ? bindMobile(user, req.sNewMobile, req.sNewCode, req.sNewCodeID) : ret));
                return true;
            }
            case "submitUserAccountCancelBySmsCode": {
                SubmitUserAccountCancelBySmsCodeReq req = request.get("req", new SubmitUserAccountCancelBySmsCodeReq());
                User user = find(req.sUserName);
                int ret = user == null ? NO_SUCH_USER : check(user.mobile, req.sCode, req.sCodeID);
                if (ret == OK) {
                    user.cancelled = true;
                }
                SubmitUserAccountCancelBySmsCodeRsp rsp = new SubmitUserAccountCancelBySmsCodeRsp();
                rsp.iRet = ret;
                reply.put("rsp", rsp);
                return true;
            }
            case "submitUserAccountCancel": {
                User user = find(request.get("req", new SubmitUserAccountCancelReq()).sUserName);
                if (user != null) {
                    user.cancelled = true;
                }
                SubmitUserAccountCancelRsp rsp = new SubmitUserAccountCancelRsp();
                rsp.iRet = user == null ? NO_SUCH_USER : OK;
                reply.put("rsp", rsp);
                return true;
            }
            case "queryUserAccountCancelStatus": {
                User user = find(request.get("req", new QueryUserAccountCancelStatusReq()).sUserName);
                QueryUserAccountCancelStatusRsp rsp = new QueryUserAccountCancelStatusRsp();
                // 1: a cancellation is pending, which the app offers to take back.
                rsp.iRet = user == null ? NO_SUCH_USER : user.cancelled ? 1 : OK;
                rsp.sUserName = user == null ? "" : user.name;
                reply.put("rsp", rsp);
                return true;
            }
            case "recoverUserAccountCancel": {
                User user = find(request.get("req", new RecoverUserAccountCancelReq()).sUserName);
                if (user != null) {
                    user.cancelled = false;
                }
                RecoverUserAccountCancelRsp rsp = new RecoverUserAccountCancelRsp();
                rsp.iRet = user == null ? NO_SUCH_USER : OK;
                reply.put("rsp", rsp);
                return true;
            }
            // crm_order
            case "getUserOrderCount": {
                GetUserOrderCountReq req = request.get("req", new GetUserOrderCountReq());
                GetUserOrderCountRsp rsp = new GetUserOrderCountRsp();
                User user = find(req.sUserName);
                for (Map<String, String> row : store.table("accounts_orders")) {
                    if (user != null && user.name.equals(row.get("user")) && hasStatus(req.stStatus, row.get("status"))) {
                        rsp.iTotal++;
                    }
                }
                reply.put("rsp", rsp);
                return true;
            }
            // terminalconfig
            case "getModuleICON": {
                GetModuleICONReq req = request.get("req", new GetModuleICONReq());
                List<ModuleICON> icons = new ArrayList<>();
                for (Map<String, String> row : store.rows("accounts_modules", "type", String.valueOf(req.iType))) {
                    ModuleICON icon = new ModuleICON();
                    icon.sModuleId = row.get("module");
                    icon.sModuleName = row.get("name");
                    icon.sImgUrl = row.get("image");
                    icon.sLinkUrl = row.get("link");
                    icon.sMarkUrl = row.get("mark");
                    icon.iOperationFlag = Integer.parseInt(row.get("flag"));
                    icons.add(icon);
                }
                SendModuleICONRsp rsp = new SendModuleICONRsp();
                rsp.stModuleICONs = icons.toArray(new ModuleICON[0]);
                reply.put("rsp", rsp);
                return true;
            }
            default:
                return false;
        }
    }

    private User find(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (key.equals(user.name) || key.equals(user.number) || key.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    private User register(String mobile, String password) {
        User user = new User();
        user.number = String.valueOf(nextNumber++);
        user.name = "u" + user.number;
        user.mobile = mobile;
        user.password = password;
        user.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        user.regDate = (int) (System.currentTimeMillis() / 1000);
        users.put(user.name, user);
        return user;
    }

    private LoginRsp login(User user, ClientInfo client, boolean first) {
        LoginRsp rsp = new LoginRsp();
        rsp.lSysTime = System.currentTimeMillis();
        rsp.sToken = issueToken(user);
        rsp.sRefreshToken = issueToken(user);
        rsp.lTokenExpire = rsp.lSysTime + TOKEN_LIFE;
        rsp.lRefreshTokenExpire = rsp.lSysTime + REFRESH_LIFE;
        rsp.bFirstLogin = first;
        rsp.stUserInfo = info(user);
        if (client != null && client.sGuid != null && !client.sGuid.isEmpty()) {
            devices.put(client.sGuid, user);
        }
        return rsp;
    }

    private static LoginRsp refusal(int ret, String message) {
        LoginRsp rsp = new LoginRsp();
        rsp.iRet = ret;
        rsp.sMsg = message;
        rsp.lSysTime = System.currentTimeMillis();
        return rsp;
    }

    private static CommonRsp common(int ret) {
        CommonRsp rsp = new CommonRsp();
        rsp.iRet = ret;
        return rsp;
    }

    private UserInfo info(User user) {
        UserInfo info = new UserInfo();
        info.sUserName = user.name;
        info.sUserNo = user.number;
        info.iRegDate = user.regDate;
        info.stExInfo = new ExInfo();
        info.stExInfo.sNickName = user.nickname;
        info.stExInfo.sSex = user.sex;
        info.stExInfo.sRemkark = user.remark;
        info.stExInfo.sInvestType = user.invest;
        info.stExInfo.sHeadPicUrl = user.avatar;
        if (!user.mobile.isEmpty()) {
            info.stActiveMobile = new Mobile();
            info.stActiveMobile.sEncriptMobile = user.mobile.length() == 11
                    ? user.mobile.substring(0, 3) + "****" + user.mobile.substring(7) : user.mobile;
        }
        return info;
    }

    /** The user's paid rights, from data/accounts_rights.tsv. */
    private Right[] rights(User user) {
        List<Right> rights = new ArrayList<>();
        for (Map<String, String> row : store.rows("accounts_rights", "user", user.name)) {
            Right right = new Right();
            right.sMid = row.get("module");
            right.sStartTime = row.get("start");
            right.sEndTime = row.get("end");
            rights.add(right);
        }
        return rights.toArray(new Right[0]);
    }

    private String issueToken(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), user);
        return token.toString();
    }

    private SendCodeRsp sendCode(String mobile) {
        SendCodeRsp rsp = new SendCodeRsp();
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            rsp.iRet = -2;
            rsp.sMsg = "手机号有误";
            return rsp;
        }
        Code code = new Code();
        code.mobile = mobile;
        code.code = String.format("%06d", random.nextInt(1000000));
        code.expires = System.currentTimeMillis() + CODE_LIFE;
        rsp.sCodeID = "sms" + nextCodeId++;
        codes.put(rsp.sCodeID, code);
        System.out.println("stand-in SMS to " + mobile + ": code " + code.code + " (id " + rsp.sCodeID + ")");
        return rsp;
    }

    /** OK when the code was sent to this mobile under this id and is still valid. */
    private int check(String mobile, String code, String codeId) {
        Code sent = codeId == null ? null : codes.get(codeId);
        if (sent == null || !sent.mobile.equals(mobile) || !sent.code.equals(code)) {
            return WRONG_CODE;
        }
        return sent.expires < System.currentTimeMillis() ? CODE_EXPIRED : OK;
    }

    private int bindMobile(User user, String mobile, String code, String codeId) {
        if (user == null) {
            return NO_SUCH_USER;
        }
        User other = find(mobile);
        if (other != null && other != user) {
            return NUMBER_REGISTERED;
        }
        int ret = check(mobile, code, codeId);
        if (ret == OK) {
            user.mobile = mobile;
        }
        return ret;
    }

    private static boolean hasStatus(int[] statuses, String status) {
        if (statuses == null || statuses.length == 0) {
            return true;
        }
        for (int s : statuses) {
            if (String.valueOf(s).equals(status)) {
                return true;
            }
        }
        return false;
    }

    /** The text an SM2 cipher text (Base64, C1C3C2) carries, or "" when there is none. */
    private static String decrypt(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return "";
        }
        try {
            byte[] data = Base64.getMimeDecoder().decode(base64);
            X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, new ECPrivateKeyParameters(new BigInteger(SM2_PRIVATE, 16), domain));
            return new String(engine.processBlock(data, 0, data.length), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
