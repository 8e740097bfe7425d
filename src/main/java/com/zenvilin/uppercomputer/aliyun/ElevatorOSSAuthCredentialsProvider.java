/*
 * Fetches OSS STS credentials as JSON from a configurable auth server URL on each
 * getFederationToken call, optionally passing the body through a decoder first. A reply with
 * success true yields a token from the data object's four fields, and every other outcome surfaces
 * as a ClientException.
 */
package com.zenvilin.uppercomputer.aliyun;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class ElevatorOSSAuthCredentialsProvider extends OSSFederationCredentialProvider
{
  private String mAuthServerUrl;

  private OSSAuthCredentialsProvider.AuthDecoder mDecoder;

  public ElevatorOSSAuthCredentialsProvider(String authServerUrl) {
    this.mAuthServerUrl = authServerUrl;

  }

  public void setAuthServerUrl(String url) {
    this.mAuthServerUrl = url;
  }

  public void setDecoder(OSSAuthCredentialsProvider.AuthDecoder decoder) {
    this.mDecoder = decoder;
  }

  /**
   * 从授权服务器获取sts token。
   *
   * @return sts token
   * @throws ClientException 请求或解析失败时抛出
   */

  @Override
  public OSSFederationToken getFederationToken() throws ClientException {
    try {
      LogUtils2.error("ossauth", Thread.currentThread().getName());
      // A null or malformed mAuthServerUrl fails here and is wrapped by the catch below.
      URL stsUrl = new URL(mAuthServerUrl);
      HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();

      conn.setConnectTimeout(10000);
      InputStream input = conn.getInputStream();
      String jsonText = IOUtils.readStreamAsString(input, "utf-8");
      if (this.mDecoder != null) {
        jsonText = this.mDecoder.decode(jsonText);
      }
      JSONObject jsonObjs = new JSONObject(jsonText);
      // optBoolean yields false when success is absent or not a boolean, so such replies take the
      // error branch.
      String status = jsonObjs.optBoolean("success") + "";

      if(status.equals("true")){
        // If data is missing, optJSONObject returns null and the next line throws, which the catch
        // turns into a ClientException.
        JSONObject vstsJsonObject2 = jsonObjs.optJSONObject("data");
        String ak = vstsJsonObject2.optString("accessKeyId");
        String sk = vstsJsonObject2.optString("accessKeySecret");
        String token = vstsJsonObject2.optString("securityToken");
        String expiration = vstsJsonObject2.optString("expiration");
        return new OSSFederationToken(ak, sk, token, expiration);
      } else {
        String errorCode, errorMessage;
        errorCode = jsonObjs.optString("errorCode");
        errorMessage = jsonObjs.optString("errorMsg");
        throw new ClientException("ErrorCode: " + errorCode + "| ErrorMessage: " + errorMessage);
      }
    }
    catch (Exception e) {
      // Every failure, including the ClientException thrown in the else branch, is wrapped once
      // more here.
      throw new ClientException(e);
    }
  }

  public interface AuthDecoder {
    String decode(String paramString);
  }
}
