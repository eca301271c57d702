/*
 * Loads the VIP package list from the server answer into PayActivity: the list is kept on the
 * activity, wrapped in a new PriceAdapter and set on the product grid, while a failure shows the
 * message as a toast.
 */
package app.activity.callback;

import com.music.good.activity.PayActivity;
import com.music.good.adapter.PriceAdapter;
import com.music.good.bean.VipPackageInfo;
import com.music.good.net.ApiObserver;
import com.music.good.net.Response;

import java.util.ArrayList;

import app.common.utils.AppUtils2;

public class PackageObserver extends ApiObserver<ArrayList<VipPackageInfo>> {
    public final PayActivity activity;

    public PackageObserver(PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public void onSuccess(Response<ArrayList<VipPackageInfo>> response) {
        // Replaces any earlier list, so a repeat answer rebuilds the adapter from scratch.
        activity.priceList = response.getData();
        activity.priceAdapter = new PriceAdapter(activity, activity.priceList);
        activity.gv_product.setAdapter(activity.priceAdapter);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        AppUtils2.showToast(activity, errMsg);
    }
}
