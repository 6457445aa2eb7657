/* Stand-in for the Yahlla backend, rooms by country (home's discover page, the country list, rooms of one country):
 * the backend's country list and the endpoints that answer from it and from the rooms, a room's country being its
 * owner's country code (Account.countryCode). Registered from Backend's init. */
package com.calverex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** A country of the backend's list (the fields of the app's CountryModel). */
class Country(val id: String, val alphaTwo: String, val enName: String, val aliasName: String) {
    var alphaThree = ""
    var phonePrefix = ""
    var nationalFlag = "http://images.example/flags/${alphaTwo.lowercase()}.webp"
}

/** Adds a country to the backend's list (shown by `GET /country/v2`); an account's countryCode is its [alphaTwo]. */
fun Backend.addCountry(alphaTwo: String, enName: String, aliasName: String = enName): Country =
    Country((countries.size + 1).toString(), alphaTwo, enName, aliasName).also { countries += it }

fun Backend.countryEndpoints() {
    get("country/v2") {
        JsonObject().apply {
            add("openCountry", JsonArray().apply { countries.forEach { add(country(it)) } })
            add("tops", JsonArray().apply { topCountries().forEach { add(country(it)) } })
        }
    }
    get("country/top_six") { topCountries().map { country(it) } }
    // the newest rooms first
    get("room_voice/latest_create") { request -> rooms.reversed().take(10).map { room(it, request.account!!) } }
    // the rooms whose owners are of a country other than the viewer's
    get("room_voice/search_other_county") { request ->
        rooms.filter { it.owner.countryCode != request.account!!.countryCode }.map { room(it, request.account!!) }
    }
    // rooms by the owner's country and/or the room's tag; a blank parameter does not filter
    get("room_voice/search") { request ->
        val countryCode = request.query["countryCode"].orEmpty()
        val roomTag = request.query["roomTag"].orEmpty()
        rooms.filter { (countryCode.isBlank() || it.owner.countryCode == countryCode) && (roomTag.isBlank() || it.tag == roomTag) }
            .map { room(it, request.account!!) }
    }
}

/** The six countries with the most rooms (list order among equals). */
private fun Backend.topCountries() =
    countries.sortedByDescending { country -> rooms.count { it.owner.countryCode == country.alphaTwo } }.take(6)

private fun country(country: Country) = JsonObject().apply {
    addProperty("id", country.id)
    addProperty("alphaTwo", country.alphaTwo)
    addProperty("alphaThree", country.alphaThree)
    addProperty("enName", country.enName)
    addProperty("aliasName", country.aliasName)
    addProperty("phonePrefix", country.phonePrefix)
    addProperty("nationalFlag", country.nationalFlag)
}
