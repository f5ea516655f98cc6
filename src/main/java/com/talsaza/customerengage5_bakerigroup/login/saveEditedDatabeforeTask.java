/*
 * Sends edited customer profile details to the service in the background. The caller passes twelve
 * strings in a fixed order. onPreExecute shows a non-cancelable spinner, doInBackground posts the
 * strings as form fields and stores the raw reply, and onPostExecute closes the spinner. The reply
 * is not parsed here, and no message is shown to the user.
 */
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

        // Not cancelable, so the user waits until onPostExecute dismisses it.
        progressBar = new ProgressDialog(mContext);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait...");
        progressBar.show();


    }

    /**
     * Indices are 0 customer id, 1 country id, 2 zip, 3 city, 4 state, 5 gender, 6 birth date, 7
     * organization, 8 designation, 9 customer image, 10 store number and 11 unit number; fewer
     * than twelve values throws ArrayIndexOutOfBoundsException before anything is sent.
     */
    @Override
    protected Void doInBackground(String... value) {

        BasicNameValuePair customerIdPair = new BasicNameValuePair("CustomerID",
                value[0]);

        BasicNameValuePair countryIdPair = new BasicNameValuePair("CountryID",
                value[1]);


        BasicNameValuePair zipPair = new BasicNameValuePair("Zip",
                value[2]);

        BasicNameValuePair cityPair = new BasicNameValuePair("City",
                value[3]);

        BasicNameValuePair statePair = new BasicNameValuePair("State",
                value[4]);


        BasicNameValuePair genderPair = new BasicNameValuePair("Gender",
                value[5]);

        BasicNameValuePair birthDatePair = new BasicNameValuePair("BirthDate",
                value[6]);

        BasicNameValuePair organizationPair = new BasicNameValuePair("Organization",
                value[7]);


        BasicNameValuePair designationPair = new BasicNameValuePair("Designation",
                value[8]);


        // The image value is sent as a plain form string, like every other field.
        BasicNameValuePair custImagePair = new BasicNameValuePair("CustImage",
                value[9]);

        BasicNameValuePair storeNoPair = new BasicNameValuePair("StoreNo",
                value[10]);

        BasicNameValuePair unitNoPair = new BasicNameValuePair("UnitNo",
                value[11]);

        // Fields are added in the same order as the indices above, so a new field needs both a
        // pair and an add call.
        nameValuePairList = new ArrayList<NameValuePair>();

        nameValuePairList.add(customerIdPair);
        nameValuePairList.add(countryIdPair);
        nameValuePairList.add(zipPair);
        nameValuePairList.add(cityPair);
        nameValuePairList.add(statePair);
        nameValuePairList.add(genderPair);
        nameValuePairList.add(birthDatePair);
        nameValuePairList.add(organizationPair);
        nameValuePairList.add(designationPair);
        nameValuePairList.add(custImagePair);
        nameValuePairList.add(storeNoPair);
        nameValuePairList.add(unitNoPair);


        ServiceHandler serviceCall = new ServiceHandler();
        // Blocking call on the worker thread; its reply is kept only in response.
        response = serviceCall.makeServiceCall("http://ws.example/EzeeOrder.asmx/"
                + "EditCustomerProfileDetailsNew_Json", ServiceHandler.POST,
                nameValuePairList);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Closing the spinner is the only visible effect of this task once the call returns.
        progressBar.dismiss();

        int chk = response.length();

        if (chk > 0) {
        }
    }
}
