/*
 * Turns a raw response body into the matching request object. The caller passes the simple class
 * name of the request it sent, and parse picks the class by comparing against each getSimpleName
 * in turn. The Login and RefreshToken bodies first go through Encryption.desEncrypt and are
 * trimmed. Every other body goes straight to the Gson object from App. A name with no branch
 * yields null, so each new request type needs a branch here, or its listener only ever sees null.
 * saveToSDCard is a separate helper that writes a string to a file.
 */
package com.rentafen.androidapp.business.workdatas.response;

import android.os.Environment;

import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.workdatas.BuyProduct;
import com.rentafen.androidapp.business.workdatas.CreatePayRequest;
import com.rentafen.androidapp.business.workdatas.GetAdDetail;
import com.rentafen.androidapp.business.workdatas.GetAppIndexInfo;
import com.rentafen.androidapp.business.workdatas.GetForgetPassVerificationCode;
import com.rentafen.androidapp.business.workdatas.GetMainProduct;
import com.rentafen.androidapp.business.workdatas.GetMyInfo;
import com.rentafen.androidapp.business.workdatas.GetProductClassList;
import com.rentafen.androidapp.business.workdatas.GetProductList;
import com.rentafen.androidapp.business.workdatas.GetRegisterVerificationCode;
import com.rentafen.androidapp.business.workdatas.Login;
import com.rentafen.androidapp.business.workdatas.ModifyMyPassword;
import com.rentafen.androidapp.business.workdatas.QueryAboutUs;
import com.rentafen.androidapp.business.workdatas.QueryBanksName;
import com.rentafen.androidapp.business.workdatas.QueryBuyProtocolDetail;
import com.rentafen.androidapp.business.workdatas.QueryBuyProtocolTitle;
import com.rentafen.androidapp.business.workdatas.QueryFinancedetails;
import com.rentafen.androidapp.business.workdatas.QueryMyAssets;
import com.rentafen.androidapp.business.workdatas.QueryMyBalance;
import com.rentafen.androidapp.business.workdatas.QueryMyCashRequest;
import com.rentafen.androidapp.business.workdatas.QueryMyOrderEarning;
import com.rentafen.androidapp.business.workdatas.RefreshToken;
import com.rentafen.androidapp.business.workdatas.RegisterUser;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.RequestCash;
import com.rentafen.androidapp.business.workdatas.ResetForgetPassword;
import com.rentafen.androidapp.business.workdatas.UpdateMyIcon;
import com.rentafen.androidapp.business.workdatas.UpdateProfile;
import com.rentafen.androidapp.util.Encryption;

import java.io.File;
import java.io.FileOutputStream;

public class ParseResponse {
	/**
	 * method must be non-null, since equals is called on it; for example, "QueryMyOrderEarning"
	 * selects the QueryMyOrderEarning branch. The result is a fresh instance whose fields come
	 * from the JSON, including responseCode and responseMessage from RequestBase.
	 */
	public static RequestBase parse(String method, String result) {
		if (method.equals(Login.class.getSimpleName())) {
			try {
				// trim strips leading and trailing whitespace from the desEncrypt output before
				// Gson reads it. Any exception here is printed and caught, and control falls
				// through to the final return null.
				String json = Encryption.desEncrypt(result).trim();
				return App.getInstance().getGson().fromJson(json,Login.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (method.equals(RefreshToken.class.getSimpleName())) {
			try {
				String json = Encryption.desEncrypt(result).trim();
				return App.getInstance().getGson().fromJson(json,RefreshToken.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (method.equals(GetRegisterVerificationCode.class
				.getSimpleName())) {
			// From here on the raw text is parsed with no try block. Gson throws an unchecked
			// JsonSyntaxException on malformed JSON, and it escapes to the caller. That is why
			// ResponseHandler runs JsonValidator on these names first.
			return App.getInstance().getGson()
					.fromJson(result, GetRegisterVerificationCode.class);
		} else if (method.equals(GetMyInfo.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, GetMyInfo.class);
		} else if (method.equals(RegisterUser.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, RegisterUser.class);
		} else if (method.equals(GetForgetPassVerificationCode.class
				.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, GetForgetPassVerificationCode.class);
		} else if (method.equals(ResetForgetPassword.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, ResetForgetPassword.class);
		} else if (method.equals(GetMainProduct.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, GetMainProduct.class);
		} else if (method.equals(GetProductList.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, GetProductList.class);
		} else if (method.equals(CreatePayRequest.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, CreatePayRequest.class);
		} else if (method.equals(BuyProduct.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, BuyProduct.class);
		} else if (method.equals(QueryMyBalance.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, QueryMyBalance.class);
		} else if (method.equals(QueryFinancedetails.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, QueryFinancedetails.class);
		} else if (method.equals(QueryMyAssets.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, QueryMyAssets.class);
		} else if (method.equals(QueryMyOrderEarning.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, QueryMyOrderEarning.class);
		} else if (method.equals(QueryBanksName.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, QueryBanksName.class);
		} else if (method.equals(UpdateProfile.class.getSimpleName())) {
			// UpdateProfile declares no data field, so any data in the JSON is ignored and only
			// the base result fields are set.
			return App.getInstance().getGson()
					.fromJson(result, UpdateProfile.class);
		} else if (method.equals(RequestCash.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, RequestCash.class);
		} else if (method.equals(QueryMyCashRequest.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, QueryMyCashRequest.class);
		} else if (method.equals(ModifyMyPassword.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, ModifyMyPassword.class);
		} else if (method.equals(QueryAboutUs.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, QueryAboutUs.class);
		} else if (method.equals(UpdateMyIcon.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, UpdateMyIcon.class);
		}  else if (method.equals(QueryBuyProtocolTitle.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, QueryBuyProtocolTitle.class);
		} else if (method.equals(QueryBuyProtocolDetail.class.getSimpleName())) {                      
			return App.getInstance().getGson()
					.fromJson(result, QueryBuyProtocolDetail.class);
		} else if (method.equals(GetAppIndexInfo.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, GetAppIndexInfo.class);
		} else if (method.equals(GetAdDetail.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, GetAdDetail.class);
		} else if (method.equals(GetProductClassList.class.getSimpleName())) {
			return App.getInstance().getGson()
					.fromJson(result, GetProductClassList.class);
		}
		// Reached for an unknown method name, or after a caught failure in the Login or
		// RefreshToken branch.
		return null;
	}
	
	/**
	 * Writes content to filename under the external storage root. Any existing file is deleted
	 * first. Every exception, including a null content or a storage error, is swallowed, so the
	 * caller cannot tell whether the write worked.
	 */
	public static void saveToSDCard(String filename, String content) {
		try {
			File file = new File(Environment.getExternalStorageDirectory(), filename);
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream fos = new FileOutputStream(file);
			try {
				// getBytes with no argument encodes with the platform default charset.
				fos.write(content.getBytes());
			} finally {
				fos.close();
			}
		} catch (Exception e) {
		}
	}
}
