/*
 * Only text that Gson parses as a JSON object gives true; arrays, primitives and parse errors give
 * false.
 */
package com.rentafen.androidapp.util;

import com.google.gson.JsonParser;

/**
 * 判断字符串是否是一个完整的 JSON 对象
 */
public class JsonValidator {

	public boolean validate(String input) {
		try {
			return JsonParser.parseString(input).isJsonObject();
		} catch (Exception e) {
			return false;
		}
	}
}
