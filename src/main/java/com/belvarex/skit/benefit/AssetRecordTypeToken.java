/*
 * Gson type token for reading JSON into a list of AssetRecordModel.
 */
package com.belvarex.skit.benefit;

import com.google.gson.reflect.TypeToken;
import com.belvarex.skit.bean.AssetRecordModel;

import java.util.List;

class AssetRecordTypeToken extends TypeToken<List<AssetRecordModel>> {}
