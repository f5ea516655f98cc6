package com.talsaza.customerengage5_bakerigroup.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class saveEditedDatabeforeTask extends AsyncTask<String, Void, Void> {
    private Context mContext;
    ProgressDialog progressBar;
    String response;
    List<NameValuePair> nameValuePairList;
    ImageLoaderConfiguration config;
    ImageLoader imageLoader;
    DisplayImageOptions options2;
    BasicNameValuePair extraPair12, extraPair13, extraPair14;
    int total_no_of_rows;


    public static int order_no;
    public static String title, name, email, mobile, birthdate, imageURL, country, organization;
    public static String city, zip, state, gender;


    public saveEditedDatabeforeTask(Context context) {
        this.mContext = context;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressBar = new ProgressDialog(mContext);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait...");
        progressBar.show();


    }

    @Override
    protected Void doInBackground(String... value) {

        BasicNameValuePair Value1 = new BasicNameValuePair("CustomerID",
                value[0]);

        BasicNameValuePair Value2 = new BasicNameValuePair("CountryID",
                value[1]);


        BasicNameValuePair Value3 = new BasicNameValuePair("Zip",
                value[2]);

        BasicNameValuePair Value4 = new BasicNameValuePair("City",
                value[3]);

        BasicNameValuePair Value5 = new BasicNameValuePair("State",
                value[4]);


        BasicNameValuePair Value6 = new BasicNameValuePair("Gender",
                value[5]);

        BasicNameValuePair Value7 = new BasicNameValuePair("BirthDate",
                value[6]);

        BasicNameValuePair Value8 = new BasicNameValuePair("Organization",
                value[7]);


        BasicNameValuePair Value9 = new BasicNameValuePair("Designation",
                value[8]);


        BasicNameValuePair Value10 = new BasicNameValuePair("CustImage",
                value[9]);

        BasicNameValuePair Value11 = new BasicNameValuePair("StoreNo",
                value[10]);

        BasicNameValuePair Value12 = new BasicNameValuePair("UnitNo",
                value[11]);

        nameValuePairList = new ArrayList<NameValuePair>();

        nameValuePairList.add(Value1);
        nameValuePairList.add(Value2);
        nameValuePairList.add(Value3);
        nameValuePairList.add(Value4);
        nameValuePairList.add(Value5);
        nameValuePairList.add(Value6);
        nameValuePairList.add(Value7);
        nameValuePairList.add(Value8);
        nameValuePairList.add(Value9);
        nameValuePairList.add(Value10);
        nameValuePairList.add(Value11);
        nameValuePairList.add(Value12);


        ServiceHandler serviceCall = new ServiceHandler();
        response = serviceCall.makeServiceCall("http://ws.example/EzeeOrder.asmx/"
                + "EditCustomerProfileDetailsNew_Json", ServiceHandler.POST,
                nameValuePairList);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        progressBar.dismiss();

        int chk = response.length();

        if (chk > 0) {
        }
    }
}
