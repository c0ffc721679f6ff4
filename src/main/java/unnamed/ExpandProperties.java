/*
 * Holds the expand settings and moves them between the view and JSON. The width and height are
 * read and written on the MraidView through its static accessors, while useCustomClose is kept
 * here. toJson reports the current state, and applyJson merges incoming JSON into it.
 */
package unnamed;

import com.adsdk.mraid.MraidView;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpandProperties {
	final MraidView view;

	public boolean useCustomClose;

	public ExpandProperties(MraidView view) {
		this.view = view;
		this.useCustomClose = false;
	}

	public String toJson() {
		JSONObject json = new JSONObject();
		try
		{
			json.put("width", MraidView.getExpandWidth(this.view));
			json.put("height",MraidView.getExpandHeight(this.view));
			json.put("useCustomClose", this.useCustomClose);
			// isModal is always reported as true; no field backs it.
			json.put("isModal", true);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json.toString();
	}

	void applyJson(String jsonData)
	{
		try
		{
			JSONObject json = new JSONObject(jsonData);

			// A missing or null key keeps the current size. For example, {"width":320} sets the
			// width to 320 and leaves the height as it was.
			MraidView.setExpandWidth(this.view, json.isNull("width") ? MraidView.getExpandWidth(this.view) : json.getInt("width"));
			MraidView.setExpandHeight(this.view, json.isNull("height") ? MraidView.getExpandHeight(this.view) : json.getInt("height"));
			// An absent useCustomClose resets it to false rather than keeping its earlier value.
			this.useCustomClose = (json.isNull("useCustomClose") ? false : json.getBoolean("useCustomClose"));
		}
		catch (Exception e)
		{
			this.view.fireErrorEvent("setExpandProperties", "An error occured while parsing expand properties json;");
		}
	}
}
