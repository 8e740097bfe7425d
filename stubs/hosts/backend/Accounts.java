/*
 * Stand-in for the app's backend (not the real service): the account side. It keeps users (seeded
 * from seed.json, then registered ones), the tokens issued at sign-in, image captchas, the last SMS
 * code issued per phone, each user's registered face and the login-log posts, all in memory, and
 * answers the account and start-up endpoints from them: sign-in by password or SMS code, captcha,
 * SMS verification code, register, password reset and edit, permissions, delete account, face
 * get/update/verify, the controller-MAC allow-list and the account-expiry check
 * /v1/accountLog/addLog, which always answers that the account has expired (data false).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Accounts {

    static final class User {
        String id;
        String phone;
        String name;
        String password;
        List<String> roles = new ArrayList<>();
        List<String> macs = new ArrayList<>();
        String faceImage;
    }

    private static final class SmsCode {
        final String code;
        boolean used;

        SmsCode(String code) {
            this.code = code;
        }
    }

    private static final int CAPTCHA_WRONG = 3010001;  // the code the app's screens read as "wrong captcha"
    private static final int SMS_CODE_WRONG = 3010002;
    private static final int PHONE_STATE = 3010003;
    private static final int BAD_LOGIN = 3010004;
    private static final int FORBIDDEN = 3010005;

    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, List<String>> rolePermissions = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final List<JsonObject> loginLog = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 10001;

    Accounts(JsonObject seed) {
        if (seed.has("roles")) {
            JsonObject roles = seed.getAsJsonObject("roles");
            for (String role : roles.keySet()) {
                rolePermissions.put(role, strings(roles.get(role)));
            }
        }
        if (seed.has("users")) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                User user = new User();
                user.id = u.get("id").getAsString();
                user.phone = u.get("phone").getAsString();
                user.name = u.has("name") ? u.get("name").getAsString() : user.phone;
                user.password = u.get("password").getAsString();
                user.roles = strings(u.get("roles"));
                user.macs = strings(u.get("macs"));
                usersByPhone.put(user.phone, user);
                try {
                    nextUserId = Math.max(nextUserId, Long.parseLong(user.id) + 1);
                } catch (NumberFormatException ignored) {
                    // a non-numeric seed id does not move the id counter
                }
            }
        }
    }

    void addRoutes(BackendServer server) {
        server.route("POST", "/v1/users/sign-in", false, this::signIn);
        server.route("POST", "/v1/users/sign-in-by-code", false, this::signInByCode);
        server.route("GET", "/v1/captcha/messageCode/get", false, this::captcha);
        server.route("POST", "/v1/users/verification-code", false, this::verificationCode);
        server.route("POST", "/v1/users/register", false, this::register);
        server.route("POST", "/v1/users/profile/password/reset", false, this::resetPassword);
        server.route("POST", "/v1/users/profile/password/edit", true, this::editPassword);
        server.route("GET", "/v1/users/permissions", true, this::permissions);
        server.route("POST", "/v1/users/([^/]+)/delete", true, this::delete);
        server.route("POST", "/v1/accountLog/getface", true, call -> call.user.faceImage);
        server.route("POST", "/v1/accountLog/updateFace", true, this::updateFace);
        server.route("POST", "/v1/accountLog/verifyFace", true, this::verifyFace);
        server.route("POST", "/v1/accountLog/verifyFaceLogin", true, this::verifyFace);
        server.route("POST", "/v1/accountLog/macList", true, call -> new ArrayList<>(call.user.macs));
        server.route("POST", "/v1/accountLog/addLog", false, this::addLog);
    }

    User userForToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    String lastSmsCode(String phone) {
        SmsCode sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    String captchaCode(String uuid) {
        return captchas.get(uuid);
    }

    // ---------------------------------------------------------------- sign-in

    /** POST {loginName, password} → LoginBean {id, token, nickName, phone}. */
    private Object signIn(Call call) {
        User user = usersByPhone.get(call.need("loginName"));
        String password = call.param("password");
        if (user == null || password == null || !user.password.equals(password)) {
            throw new Call.Fail(BAD_LOGIN, "账号或密码错误");
        }
        return issueToken(user);
    }

    /** POST {loginName, code} → LoginBean, when code is the unused SMS code last issued for the phone. */
    private Object signInByCode(Call call) {
        String phone = call.need("loginName");
        User user = usersByPhone.get(phone);
        if (user == null) {
            throw new Call.Fail(PHONE_STATE, "该手机号未注册");
        }
        useSmsCode(phone, call.need("code"));
        return issueToken(user);
    }

    private JsonObject issueToken(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        usersByToken.put(token.toString(), user);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", user.id);
        bean.addProperty("token", token.toString());
        bean.addProperty("nickName", user.name);
        bean.addProperty("phone", user.phone);
        return bean;
    }

    // ---------------------------------------------------------------- captcha and SMS code

    /** GET ?bizCode= → {uuid, bizCode, image: base64 PNG of a 4-digit code}; the code is kept under the uuid. */
    private Object captcha(Call call) {
        String code = digits(4);
        String uuid = UUID.randomUUID().toString().replace("-", "");
        captchas.put(uuid, code);
        JsonObject answer = new JsonObject();
        answer.addProperty("uuid", uuid);
        answer.addProperty("bizCode", call.param("bizCode"));
        answer.addProperty("image", Base64.getEncoder().encodeToString(captchaPng(code)));
        return answer;
    }

    /**
     * POST {messageCodeUuid, messageCodeValue, phone, type} (type 1 register, 2 sign-in, 3 password
     * reset). A wrong captcha answers 3010001; type 1 needs an unregistered phone, 2 and 3 a registered
     * one; then the captcha is used up and a new 6-digit SMS code is kept as the phone's last code.
     */
    private Object verificationCode(Call call) {
        String phone = call.need("phone");
        String type = call.need("type");
        String uuid = call.param("messageCodeUuid");
        String value = call.param("messageCodeValue");
        String expected = uuid == null ? null : captchas.get(uuid);
        if (expected == null || value == null || !expected.equalsIgnoreCase(value.trim())) {
            throw new Call.Fail(CAPTCHA_WRONG, "图形验证码错误");
        }
        boolean registered = usersByPhone.containsKey(phone);
        if ("1".equals(type) && registered) {
            throw new Call.Fail(PHONE_STATE, "该手机号已注册");
        }
        if (!"1".equals(type) && !registered) {
            throw new Call.Fail(PHONE_STATE, "该手机号未注册");
        }
        captchas.remove(uuid);
        smsCodes.put(phone, new SmsCode(digits(6)));
        return null;
    }

    private void useSmsCode(String phone, String code) {
        SmsCode sms = smsCodes.get(phone);
        if (sms == null || sms.used || !sms.code.equals(code)) {
            throw new Call.Fail(SMS_CODE_WRONG, "验证码错误或已失效");
        }
        sms.used = true;
    }

    // ---------------------------------------------------------------- register and passwords

    /** POST {name, phone, password, roles, code} → the new user's id. */
    private Object register(Call call) {
        String phone = call.need("phone");
        String name = call.need("name");
        String password = call.need("password");
        if (usersByPhone.containsKey(phone)) {
            throw new Call.Fail(PHONE_STATE, "该手机号已注册");
        }
        useSmsCode(phone, call.need("code"));
        User user = new User();
        user.id = String.valueOf(nextUserId++);
        user.phone = phone;
        user.name = name;
        user.password = password;
        user.roles = strings(call.params.get("roles"));
        usersByPhone.put(phone, user);
        return user.id;
    }

    /** POST {phone, code, newPassword}. */
    private Object resetPassword(Call call) {
        String phone = call.need("phone");
        User user = usersByPhone.get(phone);
        if (user == null) {
            throw new Call.Fail(PHONE_STATE, "该手机号未注册");
        }
        String newPassword = call.need("newPassword");
        useSmsCode(phone, call.need("code"));
        user.password = newPassword;
        return null;
    }

    /** POST {password, newPassword} for the signed-in user. */
    private Object editPassword(Call call) {
        String newPassword = call.need("newPassword");
        if (!call.user.password.equals(call.param("password"))) {
            throw new Call.Fail(BAD_LOGIN, "原密码错误");
        }
        call.user.password = newPassword;
        return null;
    }

    // ---------------------------------------------------------------- user data

    /** GET → the permission codes of the signed-in user's roles. */
    private Object permissions(Call call) {
        Set<String> codes = new LinkedHashSet<>();
        for (String role : call.user.roles) {
            codes.addAll(rolePermissions.getOrDefault(role, new ArrayList<>()));
        }
        return new ArrayList<>(codes);
    }

    /** POST /v1/users/{userId}/delete, own account only → true; the user and all its tokens are gone. */
    private Object delete(Call call) {
        User user = call.user;
        if (!user.id.equals(call.pathPart(1))) {
            throw new Call.Fail(FORBIDDEN, "无权注销该账号");
        }
        usersByPhone.remove(user.phone);
        smsCodes.remove(user.phone);
        for (Iterator<User> it = usersByToken.values().iterator(); it.hasNext(); ) {
            if (it.next() == user) {
                it.remove();
            }
        }
        return true;
    }

    /** POST {faceImage} → stores it as the user's face and answers it. */
    private Object updateFace(Call call) {
        call.user.faceImage = call.need("faceImage");
        return call.user.faceImage;
    }

    /** POST {faceImage} → true once the user has a registered face, else false. */
    private Object verifyFace(Call call) {
        String image = call.param("faceImage");
        return call.user.faceImage != null && image != null && !image.trim().isEmpty();
    }

    /** POST {mobile, name, userId}: kept as a log entry; the answer is always false, "the account has expired". */
    private Object addLog(Call call) {
        loginLog.add(call.params.deepCopy());
        return false;
    }

    // ---------------------------------------------------------------- helpers

    private static List<String> strings(JsonElement element) {
        List<String> list = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            for (JsonElement e : (JsonArray) element) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    private String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /** 3x5 dot patterns of the digits 0-9, row by row. */
    private static final String[] GLYPHS = {
        "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
        "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** A grey-scale PNG of the digits (black on white), written without AWT. */
    private static byte[] captchaPng(String digits) {
        int scale = 6;
        int width = 6 + digits.length() * 4 * scale;
        int height = 7 * scale;
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    z.write(0);  // filter type: none
                    for (int x = 0; x < width; x++) {
                        int gx = (x - 6) / scale;
                        int gy = (y - scale) / scale;
                        int index = gx / 4;
                        boolean dot = x >= 6 && y >= scale && gy < 5 && index < digits.length() && gx % 4 < 3
                                && GLYPHS[digits.charAt(index) - '0'].charAt(gy * 3 + gx % 4) == '1';
                        z.write(dot ? 0 : 255);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[] {8, 0, 0, 0, 0});  // 8-bit grey, no interlace
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
