/*
 * Holds one place prediction with its description, place id, matched substrings, terms and types;
 * each list starts empty.
 */
package com.talsavia.admin.model

class Prediction {
    var description: String = ""
    var id: String? = ""
    var matched_substrings: List<MatchedSubstring> = ArrayList()
    var place_id: String = ""
    var reference: String? = ""
    var terms: List<Term> = ArrayList()
    var types: List<String> = ArrayList()
}
