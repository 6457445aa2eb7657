/* Stand-in for the Yahlla backend: the endpoints of the wallet, the store and aristocracy: the gold
 * products and gift packs sold through Google Play and the credit of a paid Google order (once per order), the
 * first-recharge pack, each account's gold and diamond bills, props bought for gold or diamonds for some days, and
 * the room-lock and stealth-browsing terms. Answered from Backend's state: goldProducts, giftPacks, creditedOrders,
 * propsOnSale, config (the room-lock and stealth prices, the stealth users), and each account's candy/diamond, bills,
 * props and their expiry, backpack, roomLockExpireTime, stealthExpiry. */
package com.calverex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal

/** A gold product sold through Google Play: its store id (the Play SKU), the gold it gives and its price in USD. */
class GoldProduct(val id: String, val productPackage: String, val candy: Int, val unitPrice: String)

/** A gift pack sold through Google Play: the gold, gifts (with their quantities) and props (7 days) it gives. */
class GiftPack(val id: String, val productPackage: String, val unitPrice: String, val golds: Int,
               val gifts: Map<Gift, Int>, val props: List<Prop>)

/** A line of an account's bill: gold or diamond, gained (income) or spent. */
class Bill(val id: String, val currency: String, val title: String, val quantity: Int, val income: Boolean) {
    val createTime = System.currentTimeMillis()
}

private const val DAY = 24 * 60 * 60 * 1000L

/** The terms a prop is sold for, in days: its price buys the first, the others cost in proportion. */
fun terms(prop: Prop) = if (prop.type == "NOBLE_VIP") listOf(30) else listOf(7, 15, 30)

fun price(prop: Prop, currency: String?, days: Int) =
    (if (currency == "DIAMOND") prop.diamond else prop.gold) * days.toBigDecimal() / terms(prop).first().toBigDecimal()

fun Backend.storeEndpoints() {
    config.addProperty("YAHLLA_ROOM_LOCK_AMOUNT", 1000)
    config.addProperty("YAHLLA_STEALTH_BROWSE_AMOUNT", 1000)
    get("product/config/v3") {
        JsonObject().apply { add("candyMallProducts", JsonArray().apply { goldProducts.forEach { add(goldProduct(it)) } }) }
    }
    get("product/config/gift_pack") { giftPacks.filter { it != firstRechargePack }.map { giftPack(it) } }
    // offered until the account's first Google order is credited
    get("product/config/first_recharge_pack") { request ->
        firstRechargePack?.takeIf { creditedOrders.values.none { it == request.account } }?.let { giftPack(it) }
    }
    // body: signature, purchaseData (the Play order's JSON: orderId, productId = the SKU, purchaseToken), product;
    // each order is credited once (1031 after), its gold and pack contents go to the account; answers candyBalance
    post("buy/google/pay") { request ->
        val me = request.account!!
        val signature = request.body.get("signature")?.asString.orEmpty()
        val data = runCatching { JsonParser.parseString(request.body.get("purchaseData").asString).asJsonObject }.getOrNull()
        if (signature.isBlank() || data == null) throw Backend.Failure(1030, "Invalid purchase")
        val token = data.get("purchaseToken")?.asString ?: throw Backend.Failure(1030, "Invalid purchase")
        if (token in creditedOrders) throw Backend.Failure(1031, "The order has been credited")
        val sku = data.get("productId")?.asString
        val product = goldProducts.firstOrNull { it.productPackage == sku }
        val pack = giftPacks.firstOrNull { it.productPackage == sku }
        val golds = product?.candy ?: pack?.golds ?: throw Backend.Failure(1030, "Invalid purchase")
        creditedOrders[token] = me
        if (me.firstRechargeAward == "UN_CLAIMABLE") me.firstRechargeAward = "AVAILABLE" // the first-recharge daily task may now be claimed (MeEndpoints)
        me.candy += golds.toBigDecimal()
        pack?.gifts?.forEach { (gift, quantity) ->
            me.backpack.firstOrNull { it.gift == gift }?.let { it.quantity += quantity }
                ?: me.backpack.add(BagItem("bag-${me.id}-${gift.id}", gift, quantity))
        }
        pack?.props?.forEach { addTerm(me, it, 7) }
        bill(me, "gold", "Recharge", golds, true)
        JsonObject().apply { addProperty("candyBalance", me.candy) }
    }
    for ((path, type) in listOf("avatar_frame/v2" to "AVATAR_FRAME", "chat_bubble" to "CHAT_BUBBLE", "car/v2" to "RIDE", "theme" to "THEME")) {
        get("props/store/$path") { propsOnSale.filter { it.type == type }.map { propsItem(it) } }
    }
    get("props/store/noble/v2") { request -> propsOnSale.filter { it.type == "NOBLE_VIP" }.map { noble(it, request.account!!) } }
    // body: propsId, currencyType (GOLD or DIAMOND), days; the price is paid and the term added; answers the balance left
    post("props/purchasing/v2") { request ->
        val me = request.account!!
        val prop = propsOnSale.firstOrNull { it.id == request.body.get("propsId")?.asString } ?: throw Backend.Failure(1005, "The prop does not exist")
        val days = request.body.get("days")?.asInt ?: terms(prop).first()
        if (days !in terms(prop)) throw Backend.Failure(1006, "Illegal request")
        val currency = request.body.get("currencyType")?.asString
        pay(me, if (currency == "DIAMOND") "diamond" else "gold", price(prop, currency, days), prop.name)
        addTerm(me, prop, days)
        if (prop.type == "THEME" && me.themes.none { it.id == prop.id }) me.themes += RoomTheme(prop.id, "") // one of the owner's room themes (RoomSettingEndpoints)
        if (currency == "DIAMOND") me.diamond else me.candy
    }
    // the room lock and stealth browsing: 30 days more for the configured price; answer the gold left
    post("props/purchasing/room_lock") { request ->
        val me = request.account!!
        pay(me, "gold", config["YAHLLA_ROOM_LOCK_AMOUNT"].asBigDecimal, "Room lock")
        me.roomLockExpireTime = maxOf(me.roomLockExpireTime, System.currentTimeMillis()) + 30 * DAY
        me.candy.toPlainString()
    }
    post("props/purchasing/stealth/browse") { request ->
        val me = request.account!!
        pay(me, "gold", config["YAHLLA_STEALTH_BROWSE_AMOUNT"].asBigDecimal, "Stealth browsing")
        me.stealthExpiry = maxOf(me.stealthExpiry, System.currentTimeMillis()) + 30 * DAY
        // the users entering rooms unseen, as the app's configuration lists them
        config.addProperty("YAHLLA_ENTER_ROOM_INVISIBLE_USER", accounts.filter { it.stealthExpiry > System.currentTimeMillis() }.joinToString(",") { it.id })
        me.candy
    }
    get("props/stealth_browse_expired_time") { it.account!!.stealthExpiry }
    // the bill of the last month, latest first, 20 a page after lastId (the path's first segment: gold or diamond)
    for (currency in listOf("gold", "diamond")) get("$currency/latest_one_months") { request ->
        val bills = request.account!!.bills.filter { it.currency == currency && it.createTime > System.currentTimeMillis() - 30 * DAY }.asReversed()
        val from = bills.indexOfFirst { it.id == request.query["lastId"] } + 1
        bills.drop(from).take(20).map {
            JsonObject().apply {
                addProperty("id", it.id)
                addProperty("title", it.title)
                addProperty("quantity", it.quantity)
                addProperty("type", if (it.income) 0 else 1)
                addProperty("createTime", it.createTime)
            }
        }
    }
}

/** Takes [amount] of [currency] (gold or diamond) from [account] for [title], on its bill. */
fun Backend.pay(account: Backend.Account, currency: String, amount: BigDecimal, title: String) {
    if ((if (currency == "diamond") account.diamond else account.candy) < amount) {
        throw Backend.Failure(1004, if (currency == "diamond") "Insufficient diamonds" else "Insufficient gold")
    }
    if (currency == "diamond") account.diamond -= amount else account.candy -= amount
    bill(account, currency, title, amount.toInt(), false)
}

/** A prop on sale as PropsItem, with its prices in gold and diamonds for each term. */
private fun propsItem(prop: Prop) = JsonObject().apply {
    addProperty("id", prop.id)
    add("propsResources", resources(prop))
    add("propsPrices", prices(prop, "GOLD"))
    add("diamondPrices", prices(prop, "DIAMOND"))
}

private fun resources(prop: Prop) = JsonObject().apply {
    addProperty("id", prop.id)
    addProperty("name", prop.name)
    addProperty("type", prop.type)
    addProperty("code", prop.name)
    addProperty("cover", "http://images.example/props_${prop.id}.webp")
    addProperty("sourceUrl", "http://images.example/props_${prop.id}.svga")
    addProperty("validDays", terms(prop).first())
}

private fun prices(prop: Prop, currency: String) = JsonArray().apply {
    terms(prop).forEach { days ->
        add(JsonObject().apply {
            addProperty("days", days)
            addProperty("amount", price(prop, currency, days).toInt())
            addProperty("discountAmount", price(prop, currency, days).toInt())
        })
    }
}

/** A nobility tier (a NOBLE_VIP prop named after its VipType) as Aristocracy, for [viewer]. */
private fun Backend.noble(prop: Prop, viewer: Backend.Account) = JsonObject().apply {
    val tiers = listOf("VISCOUNT", "EARL", "MARQUIS", "DUKE", "KING")
    val expiry = { p: Prop -> viewer.propExpiry[p] ?: 0L }
    addProperty("id", prop.id)
    add("nobleVipAbility", JsonObject().apply {
        addProperty("vipType", prop.name)
        addProperty("vipLevel", tiers.indexOf(prop.name) + 1)
        listOf("adminNumber", "avatarFrameId", "carId", "loginRewardsAmount", "roomMaxMember").forEach { addProperty(it, 0) }
    })
    add("propsResources", resources(prop))
    add("propsPrices", prices(prop, "GOLD"))
    addProperty("own", expiry(prop) > System.currentTimeMillis())
    addProperty("ownArbitrary", viewer.props.any { it.type == "NOBLE_VIP" && expiry(it) > System.currentTimeMillis() })
}

/** A gold product put on sale. */
fun Backend.addGoldProduct(productPackage: String, candy: Int, unitPrice: String) =
    GoldProduct((goldProducts.size + 1).toString(), productPackage, candy, unitPrice).also { goldProducts += it }

/** A gift pack put on sale. */
fun Backend.addGiftPack(productPackage: String, unitPrice: String, golds: Int, gifts: Map<Gift, Int>, props: List<Prop> = emptyList()) =
    GiftPack((100 + giftPacks.size + 1).toString(), productPackage, unitPrice, golds, gifts, props).also { giftPacks += it }

/** Writes a line on [account]'s bill. */
fun Backend.bill(account: Backend.Account, currency: String, title: String, quantity: Int, income: Boolean) {
    account.bills += Bill((account.bills.size + 1).toString(), currency, title, quantity, income)
}

/** [account] owns [prop] [days] more days (from now, or from the end of the term it holds). */
fun addTerm(account: Backend.Account, prop: Prop, days: Int) {
    if (prop !in account.props) account.props += prop
    account.propExpiry[prop] = maxOf(account.propExpiry[prop] ?: 0L, System.currentTimeMillis()) + days * DAY
}

/** A gold product as ProductConfigModel. */
private fun goldProduct(product: GoldProduct) = JsonObject().apply {
    addProperty("id", product.id.toLong())
    addProperty("productId", product.id)
    addProperty("productPackage", product.productPackage)
    addProperty("obtainCandy", product.candy)
    addProperty("unitPrice", product.unitPrice)
    addProperty("description", "${product.candy} gold")
}

/** A gift pack as GroupGiftResponse: its gold, gifts and props as GroupGift. */
private fun giftPack(pack: GiftPack) = JsonObject().apply {
    addProperty("id", pack.id)
    addProperty("unitPrice", pack.unitPrice)
    addProperty("totalGolds", pack.golds.toString())
    addProperty("productId", pack.id)
    addProperty("productPackage", pack.productPackage)
    add("packContents", JsonArray().apply {
        add(JsonObject().apply { addProperty("id", "${pack.id}-gold"); addProperty("type", "GOLD"); addProperty("golds", pack.golds.toString()) })
        pack.gifts.forEach { (gift, quantity) ->
            add(JsonObject().apply {
                addProperty("id", "${pack.id}-gift-${gift.id}")
                addProperty("type", "GIFT")
                add("gift", JsonObject().apply {
                    addProperty("quantity", quantity.toString())
                    add("content", JsonObject().apply {
                        addProperty("id", gift.id)
                        addProperty("giftPhoto", gift.photo)
                        addProperty("giftCandy", gift.price.toString())
                    })
                })
            })
        }
        pack.props.forEach { prop ->
            add(JsonObject().apply {
                addProperty("id", "${pack.id}-props-${prop.id}")
                addProperty("type", prop.type)
                add("props", JsonObject().apply {
                    addProperty("id", prop.id)
                    addProperty("type", prop.type)
                    addProperty("propsPhoto", "http://images.example/props_${prop.id}.webp")
                    addProperty("propsCandy", prop.gold)
                    addProperty("effectDuration", 7)
                })
            })
        }
    })
}
