/*
 * Lets the user pick a VIP package and a payment channel, starts the payment request, then
 * confirms the order with the server. initViews registers with EventBus, wires the package grid
 * and requests the package list through PackageObserver. clickPay reads priceList,
 * priceAdapter.selectedPosition and payType to choose between the Ali_Pay and Wechat_pay requests.
 * A payment outcome arrives either as a message on handler or as an EB_PayResult event. Success on
 * either path calls queryOrderResult, which does nothing without an orderId; when the server
 * returns data it stores the new V_t on currentUser and closes the screen.
 */
package com.music.good.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.good.MyApplication;
import com.music.good.R;
import com.music.good.adapter.PriceAdapter;
import com.music.good.base.BaseActivity;
import com.music.good.bean.EB_PayResult;
import com.music.good.bean.PayResult;
import com.music.good.bean.PayRulsetBean;
import com.music.good.bean.VipPackageInfo;
import com.music.good.net.Repositories.MemberRepo;
import com.music.good.net.Response;

import common.http.result.ApiResource;
import app.activity.callback.PackageObserver;
import app.activity.callback.WechatPayObserver;
import app.activity.callback.AliPayObserver;
import app.common.utils.AppUtils2;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity {

    //商品列表
    public ArrayList<VipPackageInfo> priceList = new ArrayList<>();

    //默认
    public static final int defaultPayCode = 0;

    /**
     * Selected channel, 0 for the Ali option (the initial value, via defaultPayCode) and 1 for the
     * Wx option; clickPay assigns only these two values.
     */
    public int payType = defaultPayCode;

    /**
     * Its selectedPosition is written by the grid's item listener and read by clickPay to pick
     * which package to buy.
     */
    public PriceAdapter priceAdapter;

    /**
     * Order checked by queryOrderResult; nothing in this class assigns it, and while it is null or
     * empty the query is skipped.
     */
    public String orderId;

    @BindView(R.id.gv_product)
    public GridView gv_product;

    @BindView(R.id.img_chooseWx)
    public ImageView img_chooseWx;

    @BindView(R.id.img_chooseAli)
    public ImageView img_chooseAli;

    /**
     * One handler for three bound views: the two layouts only switch payType and the check marks,
     * while tv_payOption starts the request.
     */
    @OnClick({R.id.layoutAlipay, R.id.layoutWechat, R.id.tv_payOption})
    public void clickPay(View view) {
        switch (view.getId()) {
            case R.id.layoutWechat:
                payType = 1;
                // Keeps the two check images exclusive: with payType 1 the Wx image is selected
                // and the Ali image cleared, and with 0 the reverse.
                img_chooseAli.setSelected(!(payType == 1));
                img_chooseWx.setSelected(payType == 1);
                break;
            case R.id.layoutAlipay:
                payType = 0;
                img_chooseAli.setSelected(!(payType == 1));
                img_chooseWx.setSelected(payType == 1);
                break;
            case R.id.tv_payOption:
                // With no packages loaded there is nothing to buy, so a toast is shown and no
                // request is sent.
                if (priceList == null || priceList.size() == 0) {
                    AppUtils2.showToast(this, "还未选择购买产品");
                    return;
                }
                switch (payType) {
                    case 0: {
                        // The selected package's id is turned into a string for the request, so an
                        // id of 3 is sent as "3".
                        String product_id = priceList.get(priceAdapter.selectedPosition).getId() + "";

                        // Observed with this activity as lifecycle owner, so the observer is tied
                        // to this screen's lifecycle.
                        MemberRepo.Ali_Pay(this, MyApplication.currentUser.getMemberId(),product_id)
                                .observe(this, new AliPayObserver (this));

                        break;
                    }
                    case 1: {
                        String product_id = priceList.get(priceAdapter.selectedPosition).getId() + "";

                        MemberRepo.Wechat_pay(this, MyApplication.currentUser.getMemberId(),product_id)
                                .observe(this, new WechatPayObserver (this));

                        break;
                    }
                    case -1:
                        AppUtils2.showToast(this, "请选择支付方式");
                }
                break;
        }
    }

    /**
     * The no-argument constructor binds to the looper of the thread creating the activity. Only
     * messages with what == 1 and a Map<String, String> payload are handled: PayResult wraps the
     * map, status "9000" leads to the order query, and any other status shows the failure toast.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    queryOrderResult();
                } else {
                    AppUtils2.showToast(PayActivity.this, "支付失败");
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initViews() {

        //开启注册监听
        EventBus.getDefault().register(this);

        setTitleText("开通VIP");

        // Tapping a cell only moves the selection index and redraws the grid; nothing is bought
        // until tv_payOption is clicked.
        gv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                priceAdapter.selectedPosition = i;
                priceAdapter.notifyDataSetChanged();
            }
        });

        // Matches the initial payType of 0, so the Ali check mark shows before any tap.
        img_chooseAli.setSelected(true);

        /**
         * 获取商品列表
         * */
        MemberRepo.getPackage(this,MyApplication.currentUser.getMemberId(),MyApplication.currentUser.getOpenId())
                .observe(this, new PackageObserver (this));
    }

    /**
     * Reached from both handler and onEventMainThread. It asks the server for the state of
     * orderId; only a response carrying data counts as paid, and everything else shows the error
     * toast.
     */
    public final void queryOrderResult() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        MemberRepo.QueryOrder(this,MyApplication.currentUser.getMemberId(),orderId)
                .observe(this, new Observer () {
                    @Override
                    public void onChanged(@Nullable Object payRulsetBackData) {

                        // The raw Observer delivers an Object, so it is cast to the response shape
                        // that QueryOrder yields.
                        ApiResource<Response<PayRulsetBean>> result = (ApiResource<Response<PayRulsetBean>>) payRulsetBackData;

                        if(result.body != null && result.body.getData() != null)
                        {
                            // The V_t string must hold a decimal long, e.g. "86400" becomes
                            // 86400L; it is stored before the screen closes.
                            MyApplication.currentUser.setV_t(Long.parseLong(result.body.getData().getV_t()) );
                            AppUtils2.showToast(PayActivity.this, "支付成功！");
                            finish();
                        }
                        else
                        {
                            AppUtils2.showToast(PayActivity.this, "支付出错");
                        }
                    }
                });
    }

    /**
     * Unregistering pairs with the registration in initViews, so EventBus keeps no reference to
     * the finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销监听
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so it can show toasts and start the query
     * directly. Code 0 counts as success and any other code as failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_PayResult payResult) {

        if (payResult.code == 0)
        {
            queryOrderResult();
        }
        else
        {
            AppUtils2.showToast(PayActivity.this, "支付失败");
        }
    }
}
