/*
 * Fetches the list of stops from the REST service asynchronously and hands the result to the
 * attached HubsView. getHubs enqueues getStops(true), and the callback logs the response before
 * reporting either success with the body or a failure. The view may be detached by the time the
 * callback runs, so each report first checks getMvpView for null and drops the result if no view
 * is attached.
 */
package com.quatelin.mobility.ui.hubs;

import android.content.Context;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Stop;
import com.quatelin.mobility.injection.ApplicationContext;
import com.quatelin.mobility.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HubsPresenter extends BasePresenter<HubsView> {

   private final DataManager mDataManager;
   /**
    * Application-scoped context, used here only to obtain the logger.
    */
   private Context mContext;

   @Inject
   public HubsPresenter(DataManager dataManager,
                        @ApplicationContext Context context) {
      mDataManager = dataManager;
      mContext = context;
   }

   @Override
   public void attachView(HubsView mvpView) {
      super.attachView(mvpView);
   }

   @Override
   public void detachView() {
      super.detachView();
   }

   public void getHubs() {
      mDataManager.getRestService().getStops(true)
         .enqueue(new Callback<List<Stop>>() {
         @Override
         public void onResponse(Call<List<Stop>> call,
                                Response<List<Stop>> response) {
            RmLogger.getInstance(mContext).logRestResponse(response, "HubsPresenter getHubs onResponse");
            // A non-successful status or a null body is reported as a failure with a new
            // Throwable. The return keeps getHubsSuccess from also running.
            if (!response.isSuccessful() || response.body() == null) {
               RmLogger.getInstance(mContext).error("HubsPresenter getHubs onError");
               if (getMvpView() != null) {
                  getMvpView().getHubsFailure(new Throwable("Failure returned from getHubs response."));
               }

               return;
            }

            List<Stop> hubs = response.body();
            if (getMvpView() != null) {
               getMvpView().getHubsSuccess(hubs);
            }
         }

         // Errors where no HTTP response arrives, such as a lost connection, come here instead of
         // onResponse.
         @Override
         public void onFailure(Call<List<Stop>> call, Throwable t) {
            RmLogger.getInstance(mContext).error(t, "HubsPresenter getHubs onError");
            if (getMvpView() != null) {
               getMvpView().getHubsFailure(t);
            }
         }
      });
   }

}
