/*
 * Turns a JSON response string into a result code, an error message and a typed result, then
 * reports the outcome through the onSuccess and onFailure hooks that subclasses override. The
 * result type K is read at construction from the anonymous subclass's generic superclass, and the
 * "data" field is converted to K with Gson, using a lenient integer adapter. For code 0, if the
 * BaseMap asks for caching, the parsed data is also wrapped in SaveResponceDate and stored in
 * preferences. Codes 40000 and 9050001 start an automatic re-login or a logout. code and errorMsg
 * are instance fields that each parse call overwrites.
 */
package com.zenvilin.uppercomputer.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.internal.$Gson$Types;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bean.LoginBean;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.DeviceUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.SessionManager;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * 数据回调
 *
 * @param <K>
 */
public abstract class DateCallBack<K> implements BaseState {

    private final static String TAG = DateCallBack.class.getSimpleName();
    /**
     * Starts at 0. If a response has neither "code" nor "errorCode", parse leaves the old value,
     * so a fresh instance takes the success branch.
     */
    private int code;// 返回码
    private String errorMsg;// 错误信息

    /**
     * Envelope field names. "code" wins over "errorCode", and a "msg" plus "subMsg" pair wins over
     * "errorMsg".
     */
    private final static String ERROR_MSG = "errorMsg";
    private final static String ERROR_CODE = "errorCode";
    private final static String FIELD_DATA = "data";
    private final static String FIELD_CODE = "code";
    private final static String FIELD_MSG = "msg";
    private final static String FIELD_SUBMSG = "subMsg";
    private final static String FIELD_SUCCESE = "success";

    /**
     * Resolved once in the constructor. It is null if the reflective canonicalize call fails.
     */
    private Type mType;

    protected String getErrorMsg() {
        return errorMsg;
    }

    /**
     * 请求成功的回调
     */
    public void onSuccess(int type, K t) {
    }

    /**
     * 缓存数据回调
     */
    void onCashBack(int type, K t) {
    }

    /**
     * 请求失败处理
     *
     * @param e    异常信息
     */
    public void onFailure(int type, ServiceException e) {
    }


    private boolean mFlag = true;


    /**
     * Delegates with the flag set to true.
     */
    public DateCallBack() {
        this(true);
    }


    /**
     * Must run in a subclass that fixes K, such as new DateCallBack<LoginBean>() {}. Otherwise
     * getType throws during construction.
     */
    public DateCallBack(boolean mFlag) {
        this.mFlag = mFlag;
        mType = getType();
    }


    /**
     * 解析返回结果
     */
    private K parseData(JsonElement t) {

        Gson gson = null;
        // Gson tree types are handed back as the same element, with no conversion.
        if (mType == JsonElement.class || mType == JsonObject.class || mType == JsonArray.class) {
            return (K) t;
        } else {
            // The adapter is registered for both primitive int and boxed Integer, so fields of
            // either kind accept strings such as "1,234". A new Gson instance is built on every
            // call.
            gson =  new GsonBuilder().registerTypeAdapter(int.class, new IntegerDeserializer())
                    .registerTypeAdapter(Integer.class, new IntegerDeserializer()).create();
            return gson.fromJson(t, mType);
        }

    }

    /**
     * 获取返回实体的类型
     */
    final Type getType() {
        // For an anonymous subclass, this returns the parameterized DateCallBack<X>. For a raw
        // subclass it returns a plain Class, which is rejected.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType params = (ParameterizedType) superclass;

        try {
            // Gson's canonicalize is called through reflection. A plain class such as String comes
            // back as the same Class, which keeps the identity checks in parse working. Any
            // failure is printed and ends in null.
            Method canonicalize = $Gson$Types.class.getMethod("canonicalize", Type.class);
            return (Type) canonicalize.invoke(null, new Object[]{params.getActualTypeArguments()[0]});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * 解析返回的json
     */

    void parse(BaseMap callBack, String responseStr) {
        // A malformed body or a non-object body throws here. The exception reaches the caller, and
        // no failure hook runs.
        JsonObject rst = JsonParser.parseString(responseStr).getAsJsonObject();
        if (!rst.has(FIELD_CODE)) {
            if (rst.has(ERROR_CODE)) {
                this.code = rst.getAsJsonPrimitive(ERROR_CODE).getAsInt();
            }
        } else {
            this.code = rst.getAsJsonPrimitive(FIELD_CODE).getAsInt();
        }
        // subMsg is preferred when it is non-empty. For example, {"msg":"Fail","subMsg":""} gives
        // errorMsg "Fail".
        if (rst.has(FIELD_MSG) && rst.has(FIELD_SUBMSG)) {
            String msg = rst.get(FIELD_MSG).getAsString();
            String subMsg = rst.get(FIELD_SUBMSG).getAsString();
            if (!StringUtils2.isEmpty(subMsg)) {
                errorMsg = subMsg;
            } else {
                errorMsg = msg;
            }
        } else if (rst.has(ERROR_MSG)) {
            errorMsg = rst.get(ERROR_MSG).getAsString();
        }
        // A Void or Object callback receives no hook call for any code. Only code and errorMsg are
        // updated.
        if (mType == Void.class  || mType == Object.class) {
            return;
        }

        // For String results with code 0, the data is passed as text and never cached. Data 123
        // becomes "123", {"a":1} becomes its JSON text, and null or missing data becomes null. A
        // non-zero code falls through to the switch.
        if (mType == String.class) {
            if (getCode() == 0) {
                JsonElement data = rst.get(FIELD_DATA);
                onSuccess(2, (K) (data == null || data.isJsonNull() ? null : data.isJsonPrimitive() ? data.getAsString() : data.toString()));
                return;
            }
        }
        switch (code) {
            case 0://成功
                if (!rst.has(FIELD_DATA)) {
                    onSuccess(BaseState.TYPE_SUCCESS, null);
                    return;
                } else {
                    try {
                        // parseData runs twice: once to serialize the value for the cache and once
                        // for the callback.
                        if (callBack != null && callBack.isNeedCash()) {//需要缓存
                            SaveResponceDate saveResponceDate = new SaveResponceDate();
                            saveResponceDate.setCreateTime(new Date().getTime());
                            saveResponceDate.setT(new Gson().toJson(parseData(rst.get(FIELD_DATA))));
                            saveResponceDate.setFailureTime(callBack.getFailureTime());
                            saveResponceDate.setRefreshTime(callBack.getRefreshTime());

                            String json = new Gson().toJson(saveResponceDate);
                            // A blank cache key falls back to the type's toString, so callbacks
                            // with the same K share one entry.
                            if (DeviceUtils.isBlank(callBack.getCashKey())) {
                                if (getType() != null) {
                                    PreferenceUtils.getInstance(BaseApplication.getAppContext()).putString(getType().toString(), json);
                                }
                            } else {
                                PreferenceUtils.getInstance(BaseApplication.getAppContext()).putString(callBack.getCashKey(), json);
                            }

                        }
                        // onSuccess runs inside the try, so an exception thrown by a subclass's
                        // onSuccess is also reported as TYPE_FAILURE.
                        onSuccess(BaseState.TYPE_SUCCESS, parseData(rst.get(FIELD_DATA)));
                    } catch (Exception e) {
                        Log.d(TAG, "gson解析对象失败");
                        onFailure(TYPE_FAILURE, new ServiceException("gson解析对象失败"));
                    }
                    return;
                }

            case -1://请求异常
                // The server message is toasted only when progress is shown and the message
                // differs from the generic one.
                if (callBack != null && callBack.isShowProgress()) {
                    if (getErrorMsg() != null && !getErrorMsg().equals("请求异常")) {
                        ToastUtils2.showToastText(getErrorMsg());
                    }
                }
                Log.d(TAG, "请求异常");
                onFailure(TYPE_FAILURE, new ServiceException("请求异常"));
                break;
            case 40000:
            case 9050001://token失效
                // Auto-login posts the stored credentials asynchronously and saves the new token
                // and userId when it succeeds. The request that failed is not retried.
                if ("1".equals(PreferenceUtils.getInstance(BaseApplication.getAppContext()).getString("LOGIN_IN_AUTH"))) {// 自动登录
                    BaseMap params = new BaseMap();
                    params.put("loginName", PreferenceUtils.getInstance(BaseApplication.getAppContext()).getString("LOGIN_IN_USER"));
                    params.put("password", PreferenceUtils.getInstance(BaseApplication.getAppContext()).getString("LOGIN_IN_PW"));
                    // This nested callback gets its LoginBean type through the same getType
                    // mechanism.
                    new BaseNetUtils(BaseApplication.getAppContext()).postDate("https://api.example/v1/users/sign-in", params, new DateCallBack<LoginBean>() {
                        @Override
                        public void onFailure(int type, ServiceException e) {
                            super.onFailure(type, e);
                        }

                        @Override
                        public void onSuccess(int type, LoginBean t) {
                            super.onSuccess(type, t);
                            if (type == TYPE_SUCCESS) {
                                PreferenceUtils.getInstance(BaseApplication.getAppContext()).putString("token", t.getToken());
                                PreferenceUtils.getInstance(BaseApplication.getAppContext()).putString("userId", t.getId());
                            }
                        }
                    });
                } else {
                    String errorMsg = getErrorMsg();
                    if (errorMsg == null || TextUtils.isEmpty(errorMsg)) {
                        errorMsg = "登录状态已失效";
                    }
                    ToastUtils2.showToastText(errorMsg);
                    SessionManager.getInstance().logout(BaseApplication.getAppContext(), 2);
                }
                // Both branches end by reporting failure at once, without waiting for the
                // re-login.
                onFailure(TYPE_FAILURE, new ServiceException("登录状态已失效"));
                break;
            default:// 最外层返回错误代码
                // The toast appears when there is no BaseMap or progress is not shown, which is
                // the opposite of the -1 case.
                if (callBack == null || !callBack.isShowProgress()) {
                    ToastUtils2.showToastText(getErrorMsg());
                }
                // If "success" is absent or true, the result is a TYPE_OTHER success and is not
                // cached. An explicit false becomes a failure. For example,
                // {"code":1001,"success":false,"msg":"x","subMsg":"y"} fails with message "y".
                if (!rst.has(FIELD_SUCCESE) || rst.get(FIELD_SUCCESE).getAsBoolean()) {
                    if (rst.has(FIELD_DATA)) {
                        try {
                            onSuccess(TYPE_OTHER, parseData(rst.get(FIELD_DATA)));
                        } catch (Exception e) {
                            onFailure(TYPE_FAILURE, new ServiceException("gson解析对象失败"));
                        }
                    } else {
                        onSuccess(TYPE_OTHER, null);
                    }
                } else {
                    onFailure(TYPE_FAILURE, new ServiceException(errorMsg));
                }
                break;
        }

    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * 返回码
     */
    public int getCode() {
        return code;
    }

    /**
     * 整数反序列化，兼容带千分位逗号或小数部分的字符串
     */
    class IntegerDeserializer implements JsonDeserializer<Integer> {

        @Override
        public Integer deserialize(JsonElement json, Type type,
                                   JsonDeserializationContext arg2) {
            try {
                // For a string primitive, getAsInt parses the text, so "12" works but "1,234"
                // throws NumberFormatException.
                return json.getAsInt();
            } catch (NumberFormatException e) {
                try {
                    String asString = json.getAsString();
                    if (!TextUtils.isEmpty(asString)) {
                        asString = asString.replaceAll(",", "");
                        // The fraction is dropped only when the '.' is after position 0.
                        // "1,234.56" becomes "1234.56", then "1234", then 1234, while ".5" still
                        // fails.
                        if (asString.indexOf('.') > 0) {
                            asString = asString.substring(0, asString.indexOf('.'));
                        }
                        return Integer.parseInt(asString);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // An empty or unparsable string ends here. Inside parse's try blocks, this becomes
                // a TYPE_FAILURE callback.
                throw new JsonParseException(e);
            }
        }
    }
}
