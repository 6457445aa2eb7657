/* Stand-in for the Yahlla backend (the app's HTTP API, a server that can't be had): a small in-memory server on
 * 127.0.0.1 (free port) that the tests and the start run in-process. It keeps state (accounts, sessions, the app
 * configuration, each user's status reports) and answers from it in the app's response shape
 * (me.redcircle.utils.http.CommonResponse: errorCode, status, body, errorMsg). Endpoints come in with the jobs
 * that call them. */
package com.calverex.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.math.BigDecimal
import java.net.URLDecoder
import java.util.UUID

class Backend {

    class Account(
        val id: String,
        val account: String,
        val phonePrefix: String,
        val phoneNumber: String,
        var password: String,
        var nickname: String
    ) {
        var token: String? = null
        /** When the account was made (sign-up, third-party sign-up, addAccount), in ms. */
        val createTime = System.currentTimeMillis()
        var language = ""
        var deviceNo = ""
        /** "authType:openId" of a third-party (Google, Facebook) account, and its avatar URL. */
        var openId: String? = null
        var avatar = ""
        var lastStatus: JsonObject? = null
        var candy: BigDecimal = BigDecimal.ZERO
        var diamond: BigDecimal = BigDecimal.ZERO
        /** NORMAL, or FREEZE / ARCHIVE until the account pays to be unblocked (`GET /account/...`). */
        var status = "NORMAL"
        /** The moderator auths of this account by resource type (USER, ROOM), e.g. USER to USER_ACCOUNT_FREEZE (RoomEndpoints: manager/auths, manager/approval); none unless a test gives some. */
        val managerAuths = mutableMapOf<String, List<String>>()
        /** The new-user reward is handed out once, in the answer of the account's first sign-in. */
        var rewarded = false
        /** The rooms this account has been in, latest first (`GET /room_voice/trace`). */
        val trace = mutableListOf<Room>()
        /** The account's country (a Country's alphaTwo), also its rooms' country; none until set. */
        var countryCode = ""
        /** The accounts this account follows. */
        val following = mutableListOf<Account>()
        /** The props this account owns. */
        val props = mutableListOf<Prop>()
        /** The accounts that asked to be this account's friend (pending requests), and its friends (ChatEndpoints, FriendEndpoints). */
        val friendRequests = mutableListOf<Account>()
        val friends = mutableListOf<Account>()
        /** The accounts this account has blocked (ChatEndpoints). */
        val blacklist = mutableListOf<Account>()
        /** The gifts in this account's backpack (ChatEndpoints). */
        val backpack = mutableListOf<BagItem>()
        /** The account's wealth level (room photos need 5: RoomChatEndpoints). */
        var wealthLevel = 0
        /** The accounts this account invited as BD agents. */
        val agentInvites = mutableListOf<Account>()
        /** The daily tasks this account completed (SeatEndpoints: DAILY_ONLINE_TEN_MINUTES, MICROPHONE_TEN_MIN). */
        val dailyTasks = mutableListOf<String>()
        /** The account's CP and since when (FamilyEndpoints). */
        var cp: Account? = null
        var cpSince = 0L
        /** The account's gold and diamond bills, oldest first; when each prop it owns expires (StoreEndpoints). */
        val bills = mutableListOf<Bill>()
        val propExpiry = HashMap<Prop, Long>()
        /** When the account's stealth browsing ends, in ms (StoreEndpoints; 0: never bought). */
        var stealthExpiry = 0L
        /** When this account's room-lock prop expires (ms; 0: none; bought in StoreEndpoints), its own room themes and its latest custom theme (RoomSettingEndpoints). */
        var roomLockExpireTime = 0L
        val themes = mutableListOf<RoomTheme>()
        var customTheme: RoomTheme? = null
        /** The account's role in the anchor centre (ANCHOR, AGENT, TOURIST), an agent's anchors, an anchor's days of broadcasting, and whether it is a freight agent or a BD (SettingsEndpoints). */
        var anchorRole = "TOURIST"
        val anchors = mutableListOf<Account>()
        val broadcasts = mutableListOf<Broadcast>()
        var freightAgent = false
        var bd = false
        /** MeEndpoints: the signature, gender (1 man), birthday, when the country was last changed, who visited (latest first). */
        var signature = ""
        var userSex = 0
        var born: java.time.LocalDate? = null
        var countryChangedAt = 0L
        val visitors = mutableListOf<Account>()
        /** MeEndpoints: the props in use (one a type), the badges worn, the wealth and charm experience (1000 a level). */
        val usedProps = mutableListOf<Prop>()
        val wornBadges = mutableListOf<BadgeLevel>()
        var wealthExperience = 0
        var charmExperience = 0
        /** MeEndpoints: the days checked in, the daily tasks claimed, the first-recharge award (UN_CLAIMABLE, AVAILABLE, RECEIVED), who invited it. */
        val checkIns = mutableListOf<java.time.LocalDate>()
        val receivedTasks = mutableListOf<String>()
        var firstRechargeAward = "UN_CLAIMABLE"
        var invitedBy: Account? = null
        /** The gifts this account received, with their count (ChatEndpoints' gift/batch and gift/backpack/give_away; MeEndpoints' gift wall). */
        val giftWall = LinkedHashMap<Gift, Int>()
    }

    class Room(val id: String, val owner: Account, var name: String) {
        var desc = ""
        var tag = ""
        /** The room's admins and (joined) members; its followers (RoomEndpoints: entry role, subscribe status). */
        val admins = mutableListOf<Account>()
        val members = mutableListOf<Account>()
        val followers = mutableListOf<Account>()
        /** The entry password (none: anyone enters), the users barred from entering, and whether the room is closed. */
        var password = ""
        val blacklist = mutableListOf<Account>()
        var closed = false
        /** The state of the room's TRTC/IM session as its owner last reported it (`PUT /room/profile/v2`): AVAILABLE when live. */
        var event = ""
        /** The gold to join as a member, the most members and admins, the gold given in the room, the kicked users
         * with the time they may enter again, the invitations to join (user: role, RoomUserCardVM.inviteMemberJoinCheck) (RoomMemberEndpoints; the join fee is set in RoomSettingEndpoints). */
        var joinGolds = 0
        var maxMember = 100
        var maxAdmin = 5
        var contribution = 0L
        val kickedUntil = mutableMapOf<Account, Long>()
        val invites = mutableMapOf<Account, String>()
        /** Whether tourists (non-members) may send text in the room's chat (RoomChatEndpoints). */
        var touristMsg = true
        /** The room's cover, tourist mic and music permissions and theme (RoomSettingEndpoints; the join fee is joinGolds). */
        var cover = ""
        var touristMike = true
        var allowMusic = false
        var theme: RoomTheme? = null
        /** The gold of the gifts each account gave toward the room's treasure chest (RoomGameEndpoints). */
        val crystal = mutableMapOf<Account, Int>()
        /** The Ludo game under way in the room, as the Ludo server created it (RoomEndpoints: `game_ludo/...`); none unless a test sets one. */
        var ludoGameId: String? = null

        /** The role of [account] in this room, as RoomDetailResponse/VoiceRoomEntity name it. */
        fun role(account: Account) = when (account) {
            owner -> "HOMEOWNER"
            in admins -> "ADMIN"
            in members -> "MEMBER"
            else -> "TOURIST"
        }
    }

    class Request(val account: Account?, val query: Map<String, String>, val body: JsonObject, val headers: Map<String, String>)

    class Failure(val code: Int, message: String) : Exception(message)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = HashMap<String, (Request) -> Any?>()

    val accounts = mutableListOf<Account>()
    val rooms = mutableListOf<Room>()
    /** The countries the app lists (CountryEndpoints); a test adds them with addCountry. */
    val countries = mutableListOf<Country>()
    /** The trumpets (room broadcasts) sent, and the premium gifts given, oldest first; the props on sale. */
    val trumpets = mutableListOf<Trumpet>()
    val premiumGifts = mutableListOf<PremiumGift>()
    val propsOnSale = mutableListOf<Prop>()
    /** The gift catalogue (`GET /gift/group_tab`, ChatEndpoints); a test adds gifts with addGift. */
    val gifts = mutableListOf<Gift>()
    /** The lucky-gift reward rules `GET /lucky/gift/rule` serves (LuckyGiftRule's fields); none unless a test adds some. */
    val luckyGiftRules = JsonArray()
    /** The emoticon packs on offer (RoomChatEndpoints); a test adds them. */
    val emoticons = mutableListOf<Emoticon>()
    /** The teams (FriendEndpoints: joined with their invitation code) and the official announcements, oldest first. */
    val teams = mutableListOf<Team>()
    val notices = mutableListOf<Notice>()
    /** The gold products and gift packs sold through Google Play, the first-recharge pack, and the Play orders credited, by purchase token (StoreEndpoints). */
    val goldProducts = mutableListOf<GoldProduct>()
    val giftPacks = mutableListOf<GiftPack>()
    var firstRechargePack: GiftPack? = null
    val creditedOrders = HashMap<String, Account>()

    /** The families, the family create rule (FamilyEndpoints: free from that wealth level, else the gold), the CP invitations pending. */
    val families = mutableListOf<Family>()
    val familyCreateRule = JsonObject().apply { addProperty("userWealthLevel", 10); addProperty("payCandy", 500) }
    val cpInvitations = mutableListOf<CpInvitation>()
    /** The room themes the system offers and the dictionaries (`GET /dictionary/{type}`, e.g. ROOM_TAG) (RoomSettingEndpoints); a test adds them. */
    val systemThemes = mutableListOf<RoomTheme>()
    val dictionaries = HashMap<String, JsonArray>()

    /** The PKs proposed, the red wallets sent, the red-wallet amounts and shares on offer, the treasure chest's
     * levels and the first-recharge tiers (RoomGameEndpoints); a test adds levels and tiers. */
    val pks = mutableListOf<Pk>()
    val redWallets = mutableListOf<RedWallet>()
    val redWalletAmounts = mutableListOf(100, 500, 1000)
    val redWalletShares = mutableListOf(5, 10, 20)
    val chestLevels = mutableListOf<ChestLevel>()
    val firstChargeTiers = mutableListOf<FirstChargeTier>()
    /** The feedback, reports and crash reports (stack traces) received, oldest first (SettingsEndpoints). */
    val feedback = mutableListOf<Feedback>()
    val reports = mutableListOf<Report>()
    val breakdowns = mutableListOf<String>()

    /** The room games the game panel lists (GameEndpoints: `GET /list-game-config-V2`, SudGameModel's fields); a test adds them. */
    val games = JsonArray()
    /** The lucky box's draws on offer and the gifts it pays out (GameEndpoints); a test adds them. */
    val luckyBoxRules = mutableListOf<LuckyBoxRule>()
    val luckyBoxGifts = mutableListOf<Gift>()
    /** The lucky pan's ticket prices, and its games, oldest first (GameEndpoints); a test sets the prices. */
    val panTickets = mutableListOf<Int>()
    val panGames = mutableListOf<PanGame>()
    /** The fruit machine (SlotEndpoints): a round's length, when its first round began (0: no player yet), its rounds
     * kept (those asked about), and the fruits the coming draws give, in order (a test lines them up; else random). */
    var slotRoundMillis = 20_000L
    var slotEpoch = 0L
    val slotRounds = mutableListOf<SlotRound>()
    val slotDraws = ArrayDeque<String>()
    /** MeEndpoints: the badge catalogue (a test adds badges) and the level art (LevelResources). */
    val badges = mutableListOf<BadgeLevel>()
    val levelArt = JsonObject().apply {
        add("wealth", JsonObject().apply { addProperty("backCover", ""); add("resources", JsonArray()) })
        add("charm", JsonObject().apply { addProperty("backCover", ""); add("resources", JsonArray()) })
    }

    /** The banners `GET /banner` serves (HomeBanner's fields); a test may add some. */
    val banners = JsonArray()

    /** The app configuration `GET /enum/config` serves (SystemConfiguration's fields); a test may change it. */
    val config = JsonObject().apply {
        addProperty("YAFLLA_CUSTOMER_ACCOUNT", "1000000000000000001")
        addProperty("YAFLLA_NEWUSER_ROOM", "")
        addProperty("LUDO_SWITCH", true)
        addProperty("UNBLOCK_FREEZE", 100)
        addProperty("UNBLOCK_ARCHIVE", 500)
    }

    /** The reward (ExtValues.reward: gift, props) a new account gets with its first sign-in; none unless a test sets one. */
    var newUserReward: JsonObject? = null

    /** The release the version check reports: the app's own build (42, 1.4.7) until a test publishes a newer one. */
    var latestVersion = JsonObject().apply {
        addProperty("version", "1.4.7")
        addProperty("buildVersion", 42)
        addProperty("forceUpdate", false)
        addProperty("downloadUrl", "")
        addProperty("updateDescribe", "")
    }

    /** The IM group every app joins for app-wide broadcasts (AppConfig's public group number). */
    val publicGroup = "9637"

    /** The paths answered so far, in order (a test waits on the calls a screen makes). */
    val answered: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        get("enum/config", auth = false) { config }
        post("account/mobile_login", auth = false) { login(it.body) }
        post("user/status/upload") { it.account!!.lastStatus = it.body; "ok" }
        get("version/manage/latest/review") { JsonObject().apply { add("latest", latestVersion) } }
        get("user/upload/latest/device") { it.account!!.deviceNo = it.headers["device-no"].orEmpty(); true }
        get("user/status/upload/language") { it.account!!.language = it.query["lang"].orEmpty(); true }
        get("room/discovery/v2") { request -> rooms.map { room(it, request.account!!) } }
        get("room/profile/v2") { request -> rooms.firstOrNull { it.owner == request.account }?.let { room(it, request.account!!) } }
        get("room_voice/trace") { request ->
            request.account!!.trace.map { JsonObject().apply { addProperty("id", it.id); add("roomProfile", room(it, request.account)) } }
        }
        get("banner") { banners }
        get("account/candy/unblock/freeze") { unblock(it.account!!, "FREEZE", "UNBLOCK_FREEZE") }
        get("account/unblock/archive") { unblock(it.account!!, "ARCHIVE", "UNBLOCK_ARCHIVE") }
        get("im/room_remove_user") { request ->
            online(request.query["roomId"].orEmpty()).filter { it.id == request.query["userId"] }.forEach { it.lastStatus = null }
            "ok"
        }
        get("user/account/balance/candy") { it.account!!.candy }
        get("user/account/balance/integral") { it.account!!.diamond }
        get("user/profile/voice_sys") { request ->
            val account = accounts.firstOrNull { it.id == request.query["userId"] } ?: throw Failure(1001, "The account does not exist")
            JsonObject().apply {
                addProperty("follow", account in request.account!!.following)
                add("userProfile", profile(account))
                addProperty("wealthLevel", (account.wealthExperience / 1000).toString())
                addProperty("charmLevel", (account.charmExperience / 1000).toString())
                add("useProps", JsonArray().apply { account.usedProps.forEach { add(propsItem(account, it)) } })
            }
        }
        countryEndpoints()
        searchEndpoints()
        loginEndpoints()
        homeEndpoints()
        roomEndpoints()
        chatEndpoints()
        roomChatEndpoints()
        friendEndpoints()
        seatEndpoints()
        familyEndpoints()
        storeEndpoints()
        roomSettingEndpoints()
        roomGameEndpoints()
        settingsEndpoints()
        gameEndpoints()
        roomMemberEndpoints()
        meEndpoints()
        slotEndpoints()
        server.createContext("/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
    }

    fun get(path: String, auth: Boolean = true, handler: (Request) -> Any?) = route("GET", path, auth, handler)

    fun post(path: String, auth: Boolean = true, handler: (Request) -> Any?) = route("POST", path, auth, handler)

    fun put(path: String, auth: Boolean = true, handler: (Request) -> Any?) = route("PUT", path, auth, handler)

    fun delete(path: String, auth: Boolean = true, handler: (Request) -> Any?) = route("DELETE", path, auth, handler)

    private fun route(method: String, path: String, auth: Boolean, handler: (Request) -> Any?) {
        routes["$method $path"] = { request ->
            if (auth && request.account == null) throw Failure(401, "Please log in again")
            handler(request)
        }
    }

    /** A phone account: prefix = its first three digits, as the app sends them. */
    fun addAccount(phone: String, password: String, nickname: String): Account =
        Account((accounts.size + 1).toString(), (10000000 + accounts.size + 1).toString(),
            phone.substring(0, 3), phone.substring(3), password, nickname).also { accounts += it }

    /** A voice room owned by [owner]; it shows in the home list. */
    fun addRoom(owner: Account, name: String): Room = Room((100 + rooms.size + 1).toString(), owner, name).also { rooms += it }

    fun start(): Backend = apply { server.start() }

    fun stop() = server.stop(0)

    private fun login(body: JsonObject): Any {
        val account = accounts.firstOrNull {
            it.phonePrefix == body.string("phonePrefix") && it.phoneNumber == body.string("phoneNumber")
        } ?: throw Failure(1001, "The account does not exist")
        if (account.password != body.string("pwd")) throw Failure(1002, "Wrong password")
        return session(account, justRegister = false)
    }

    /** A new session for [account], as RegisterEntity; its ExtValues hold the new-user reward on the first sign-in only. */
    fun session(account: Account, justRegister: Boolean): JsonObject {
        account.token = UUID.randomUUID().toString()
        return JsonObject().apply {
            addProperty("accessToken", account.token)
            addProperty("userSig", "sig-" + account.id)
            addProperty("justRegister", justRegister)
            add("userProfile", profile(account))
            add("extValues", JsonObject().apply { if (!account.rewarded) newUserReward?.let { add("reward", it) } })
            account.rewarded = true
        }
    }

    /** Pays the configured price [priceKey] from the account's gold to lift its [status]; answers the gold left. */
    private fun unblock(account: Account, status: String, priceKey: String): BigDecimal {
        if (account.status != status) throw Failure(1003, "The account is not ${status.lowercase()}")
        val price = config[priceKey].asBigDecimal
        if (account.candy < price) throw Failure(1004, "Insufficient gold")
        account.candy -= price
        account.status = "NORMAL"
        return account.candy
    }

    fun profile(account: Account) = JsonObject().apply {
        addProperty("id", account.id)
        addProperty("account", account.account)
        addProperty("userNickname", account.nickname)
        if (account.avatar.isNotEmpty()) addProperty("userAvatar", account.avatar)
        addProperty("accountStatus", account.status)
        addProperty("countryCode", account.countryCode)
        addProperty("userSex", account.userSex)
        account.born?.let { addProperty("age", java.time.Period.between(it, java.time.LocalDate.now()).years) }
        addProperty("originSys", "YAHLLA")
        addProperty("createTime", account.createTime)
    }

    /** A room as RoomDetailResponse, seen by [viewer]. */
    fun room(room: Room, viewer: Account) = JsonObject().apply {
        addProperty("id", room.id)
        addProperty("roomCover", room.cover)
        addProperty("roomAccount", room.id)
        addProperty("roomName", room.name)
        addProperty("roomDesc", room.desc)
        addProperty("roomTag", room.tag)
        addProperty("roomTagName", room.tag)
        addProperty("role", room.role(viewer))
        addProperty("wealthLevel", 0)
        addProperty("event", room.event)
        add("userProfile", profile(room.owner))
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val token = headers["authorization"]?.removePrefix("Bearer ")
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
        val response = JsonObject()
        try {
            val key = "${exchange.requestMethod} $path"
            var params = emptyMap<String, String>()
            val handler = routes[key] ?: routes.entries.firstNotNullOfOrNull { (route, handler) -> pathParams(route, key)?.let { params = it; handler } }
                ?: throw Failure(404, "No such endpoint: $path")
            val result = handler(Request(accounts.firstOrNull { it.token != null && it.token == token }, query + params, body, headers))
            response.addProperty("errorCode", 0)
            response.addProperty("status", true)
            response.add("body", if (result is JsonElement) result else gson.toJsonTree(result))
        } catch (e: Failure) {
            response.addProperty("errorCode", e.code)
            response.addProperty("status", false)
            response.addProperty("errorMsg", e.message)
        }
        answered += path
        val bytes = response.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The `{name}` segments of [route] with their values in [request] (handed on with the query), or null when [request] is not one of its paths. */
    private fun pathParams(route: String, request: String): Map<String, String>? {
        val pattern = route.split('/')
        val parts = request.split('/')
        if ('{' !in route || pattern.size != parts.size) return null
        if (pattern.indices.any { !pattern[it].startsWith("{") && pattern[it] != parts[it] }) return null
        return pattern.indices.filter { pattern[it].startsWith("{") }.associate { pattern[it].trim('{', '}') to parts[it] }
    }

    private fun JsonObject.string(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asString
}
