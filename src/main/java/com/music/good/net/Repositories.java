/*
 * Wraps Net calls for member features in LiveData. Each method builds a path or body, and
 * MemberRepo.call sends it, then sets the LiveData once. On success it holds an ApiResource with
 * the Response; on failure it holds null with the error code and message, which ApiObserver then
 * unpacks.
 */
package com.music.good.net;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.music.good.bean.LoginBean;
import com.music.good.bean.PayRulsetBean;
import com.music.good.bean.VipPackageInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import common.http.result.ApiResource;

public class Repositories {

    /**
     * Member calls: VIP packages, orders and login by phone, each answered once through LiveData.
     */
    public static class MemberRepo {

        private static <T> LiveData<ApiResource<Response<T>>> call(String path, Object body, Type dataType) {
            // A fresh LiveData per call; setValue may be used because Net delivers on the main
            // thread, and an observer attached late still receives the value, since LiveData keeps
            // the latest one.
            final MutableLiveData<ApiResource<Response<T>>> data = new MutableLiveData<>();
            Net.get().call(path, body, dataType, new Net.ResultCallback<T>() {
                @Override
                public void onSuccess(Response<T> response) {
                    // Reached only for code 0, so the code stored here is always 0.
                    data.setValue(new ApiResource<>(response, response.getCode(), response.getMsg()));
                }

                @Override
                public void onError(int code, String message) {
                    data.setValue(new ApiResource<Response<T>>(null, code, message));
                }
            });
            return data;
        }

        /**
         * Shared body for both pay calls, sent as a JSON object of memberId and productId.
         */
        private static Map<String, String> order(String memberId, String productId) {
            Map<String, String> body = new HashMap<>();
            body.put("memberId", memberId);
            body.put("productId", productId);
            return body;
        }

        public static LiveData<ApiResource<Response<ArrayList<VipPackageInfo>>>> getPackage(Context context, String memberId, String openId) {
            // Sent as a GET because the body is null, with memberId and openId appended as given.
            return call("api/vip/packages?memberId=" + memberId + "&openId=" + openId, null,
                    new TypeToken<ArrayList<VipPackageInfo>>() {
                    }.getType());
        }

        /**
         * data: orderId and orderInfo, the string that PayTask pays.
         */
        public static LiveData<ApiResource<Response<Map<String, String>>>> Ali_Pay(Context context, String memberId, String productId) {
            return call("api/pay/alipay", order(memberId, productId), new TypeToken<Map<String, String>>() {
            }.getType());
        }

        /**
         * data: orderId and the pay request's fields (appId, partnerId, prepayId, nonceStr,
         * timeStamp, packageValue, sign).
         */
        public static LiveData<ApiResource<Response<Map<String, String>>>> Wechat_pay(Context context, String memberId, String productId) {
            return call("api/pay/wechat", order(memberId, productId), new TypeToken<Map<String, String>>() {
            }.getType());
        }

        public static LiveData<ApiResource<Response<PayRulsetBean>>> QueryOrder(Context context, String memberId, String orderId) {
            // Sent as a GET; the answer's data parses into PayRulsetBean.
            return call("api/pay/query?memberId=" + memberId + "&orderId=" + orderId, null, PayRulsetBean.class);
        }

        public static LiveData<ApiResource<Response<LoginBean>>> loginByPhone(Context context, String phone) {
            Map<String, String> body = new HashMap<>();
            body.put("phone", phone);
            // Posted as the JSON object {"phone": phone}; the answer fills a LoginBean.
            return call("api/login/phone", body, LoginBean.class);
        }
    }
}
