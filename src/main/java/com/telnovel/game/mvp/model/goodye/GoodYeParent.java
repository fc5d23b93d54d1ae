/*
 * Unwraps an ad response by passing its nested "chan" object to GoodYe.createFromJSON. It returns
 * null whenever that call returns null, so a non-null GoodYeParent from createFromJSON always
 * holds a GoodYe.
 */
package com.telnovel.game.mvp.model.goodye;

import org.json.JSONObject;

public class GoodYeParent {
	private GoodYe goodYe;

	public GoodYe getGoodYe() {
		return goodYe;
	}

	public void setGoodYe(GoodYe goodYe) {
		this.goodYe = goodYe;
	}

	public static GoodYeParent createFromJSON(JSONObject jObject)
	{
	       final GoodYeParent ad = new GoodYeParent();
	        // The response must contain a "chan" object, because GoodYe.createFromJSON reads its
	        // argument without a null check.
	        GoodYe goodyReturn = GoodYe.createFromJSON(jObject.optJSONObject("chan"));
	        if (goodyReturn != null)
	        {
	        	 ad.setGoodYe(goodyReturn);
	        }
	        else
	        {
	        	return null;
	        }
	    return ad;
	}
	
	@Override
	public String toString() {
		return "GoodYeParent{" +
				"goodYe=" + goodYe +
				'}';
	}
}
