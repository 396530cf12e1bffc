/*
 * Holds the app's UI state and data access: Compose state for screens and dialogs, StateFlows fed
 * from the local Room database, and JDBC calls to a remote MySQL server for timelines and
 * messages. modelInit must run before anything that reads keyValueStorage or database; it loads
 * saved settings, seeds first-run data, starts the Room collectors and runs testDo. The init block
 * runs earlier, at construction, and creates the remote tables. After that it copies remote
 * answers into local messages, which relies on modelInit having assigned database by then. Every
 * remote call opens its own connection and closes it when done, and the suspend variants run it on
 * Dispatchers.IO.
 */
package com.veldatra.sanguofengyunpu

import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.veldatra.sanguofengyunpu.component.三国志.Book
import com.veldatra.sanguofengyunpu.entity.KeyValueStorage
import com.veldatra.sanguofengyunpu.entity.database.AppDatabase
import com.veldatra.sanguofengyunpu.entity.database.entity.LiuYan
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLun
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunDB
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunPerson
import com.veldatra.sanguofengyunpu.entity.map.DistrictEntity
import com.veldatra.sanguofengyunpu.entity.map.LocationEntity
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import com.veldatra.sanguofengyunpu.entity.map.dongHanPlace
import com.veldatra.sanguofengyunpu.entity.map.getProvinceInfoList
import com.veldatra.sanguofengyunpu.entity.person.PersonStorage
import com.veldatra.sanguofengyunpu.entity.person.addDefaultSanGuoRenWu
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.StoryDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.toPersonDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.toPersonJobDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.toStoryDB
import java.sql.Connection
import java.sql.DriverManager
import java.sql.Statement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 三国风云谱 App 的视图模型
 */
class NewViewModel : ViewModel() {

    /* =========================================================
     * App 基础控制
     * ========================================================= */

    /** App 导航控制器（用于页面跳转） */
    lateinit var navController: NavHostController
      

    /** 键值存储 */
    lateinit var keyValueStorage: KeyValueStorage

    /** 本地数据库 */
    lateinit var database: AppDatabase

    /**
     * App 初始化
     * - 初始化本地数据库
     * - 加载本地配置
     * - 首次启动时写入默认人物与年轮数据
     */
    fun modelInit(context: Context) {
        // 视图模型随界面重建保留，只初始化一次
        if (this::keyValueStorage.isInitialized) return
        // Both lateinit fields are assigned here first, because every later step in this method
        // reads or writes through them.
        keyValueStorage = KeyValueStorage(context)
        database = AppDatabase.getDatabase(context)

        // Falls back to 10 when the key has never been stored.
        xiaZaiYunDuanCiShu = keyValueStorage.get("xiaZaiYunDuanCiShu", 10)

        // The stored set becomes the Compose state that the add and remove methods below replace
        // and persist.
        myShouCangSanGuoRenWu =
            keyValueStorage.get("收藏三国人物", mutableSetOf<String>())

        // Each setting is kept twice: the underscore field holds the stored value as a plain
        // field, and the state property drives recomposition.
        _startAdIsOpen = keyValueStorage.get("开屏广告", false)
        startAdIsOpen = _startAdIsOpen

        _openTestScreen = keyValueStorage.get("实验性界面", false)
        openTestScreen = _openTestScreen

        // Only the plain field is filled for this setting; there is no state copy.
        _agree = keyValueStorage.get("同意隐私政策", false)

        // 首次启动时初始化本地数据
        if (keyValueStorage.getString("人物初始化", "否") == "否") {
            // The flag is checked as a string, so any stored value other than the one tested here
            // skips seeding.
            initRenWuData()
        }

        if (keyValueStorage.getString("默认年轮", "否") == "否") {
            addDefaultSanGuoNianLun()
        }

        // Must come after database is assigned, since every collector it starts reads a DAO.
        flowRoomDatabase()

        // 测试入口
        viewModelScope.launch(Dispatchers.IO) {
            // Runs off the main thread because it walks the whole built-in person list.
            testDo(context)
        }
    }

    /* =========================================================
     * 启动界面
     * ========================================================= */

    var _agree: Boolean = false
    /**
     * Plain copies of the stored flags; writing them does not recompose anything.
     */
    var _startAdIsOpen: Boolean = false
    var _openTestScreen: Boolean = false

    /** 是否开启开屏广告 */
    var startAdIsOpen by mutableStateOf(false)

    /** 是否显示实验性界面 */
    var openTestScreen by mutableStateOf(false)

    /**
     * 留言答复提醒数
     * - 每同步到一条答复 +1
     */
    var liuYanBadgeCount by mutableIntStateOf(0)

    /* =========================================================
     * 三国志词条 APP
     * ========================================================= */

    /** 内置三国人物数据 */
    val personStorage = PersonStorage


    /** 下载云端次数 */
    var xiaZaiYunDuanCiShu by mutableIntStateOf(0)

    /** 软件信息模式 */
    var softInfoMode = ""


    /* =========================================================
     * 三国时期默认年表
     * ========================================================= */

    /**
     * 根据年轮中的人物列表查询词条
     */
    fun getNianLunRenWuList(nianLun: NianLun): List<PersonStoryDB> {
        // Keeps entries whose person name appears in the timeline's name list. If the list holds
        // 刘备 and 关羽 and two entries are named 刘备, the entry seen first is kept.
        return allPersonStoryDB.value.filter {
            nianLun.nameList.any { person -> person.name == it.person.name }
        }.distinctBy {
            it.person.name
        }.also {
            // Logs the job list of the first match, or null when nothing matched.
            logcat(it.firstOrNull()?.jobDBList)
        }
    }

    /* =========================================================
     * 三国年轮编辑
     * ========================================================= */

    /** 是否显示编辑三国年轮对话框 */
    var showEditSanGuoNianLunDialog by mutableStateOf(false)
    /**
     * Plain field, not Compose state, so assigning it does not by itself redraw any screen.
     */
    var sanGuoNianLunPlay: NianLun? = null


    /* =========================================================
     * 其他年轮
     * ========================================================= */

    /**
     * 按名称从远程数据库查询年轮
     */
    suspend fun getOtherNianLunFromName(name: String): OtherNianLun? = viewModelScope.async(Dispatchers.IO) {
        // The query runs on Dispatchers.IO inside viewModelScope, and a SQL error is rethrown to
        // the caller at await.
        getMySQLConnection().use { connection ->

            // 1. 查 othernianlun
            val sqlParent = "SELECT * FROM othernianlun WHERE name = ?"

            connection.prepareStatement(sqlParent).use { pstmt ->

                pstmt.setString(1, name)

                val rs = pstmt.executeQuery()
                // return@use null leaves the statement block, and the outer use returns that null,
                // so an unknown name yields null. In the row read below, content is forced
                // non-null, and the color columns become null for SQL NULL through the safe cast.
                if (!rs.next()) return@use null

                // 2. 封装 OtherNianLunDB
                val otherNianLunDB = OtherNianLunDB(
                    id = rs.getInt("id"),
                    name = name,
                    content = rs.getString("content")!!,
                    startYear = rs.getInt("startYear"),
                    endYear = rs.getInt("endYear"),
                    noBornColor = rs.getObject("noBornColor") as? Int,
                    bornColor = rs.getObject("bornColor") as? Int,
                    ageColor = rs.getObject("ageColor") as? Int,
                    createTime = rs.getLong("createTime")
                )

                // 3. 查 othernianlunperson
                val sqlChild = "SELECT * FROM othernianlunperson WHERE nianLunId = ?"

                // Children are read over the same connection while the parent result set is still
                // open.
                val personList = ArrayList<OtherNianLunPerson>()

                connection.prepareStatement(sqlChild).use { psChild ->
                    psChild.setInt(1, otherNianLunDB.id)

                    val rs2 = psChild.executeQuery()
                    while (rs2.next()) {
                        personList.add(
                            OtherNianLunPerson(
                                id = rs2.getInt("id"),
                                nianLunId = otherNianLunDB.id,
                                name = rs2.getString("name")!!,
                                bornYear = rs2.getInt("bornYear"),
                                dieYear = rs2.getInt("dieYear"),
                                job = rs2.getString("job")!!
                            )
                        )
                    }
                }

                // The value of the last expression in the use block is the result that travels
                // back through both use calls to await.
                OtherNianLun(
                    otherNianLunDB = otherNianLunDB,
                    personList = personList
                )
            }
        }
    }.await()

    /* 插入整个年轮 */
    fun insertOtherNianLunToMysql(otherNianLun: OtherNianLun) {

        // Blocking and not suspend: it runs on whatever thread calls it.
        getMySQLConnection().use { connection ->

            /* ---------------- 插入父表 ---------------- */

            val parentSql =
                "INSERT INTO othernianlun (name, content, startYear, endYear, noBornColor, bornColor, ageColor, createTime) VALUES (?,?,?,?,?,?,?,?)"

            val db = otherNianLun.otherNianLunDB

            var nianLunId = 0

            // RETURN_GENERATED_KEYS asks the driver for the auto-increment id, which the child
            // rows need as their nianLunId.
            connection.prepareStatement(
                parentSql,
                Statement.RETURN_GENERATED_KEYS
            ).use { pstmt ->

                pstmt.setString(1, db.name)
                pstmt.setString(2, db.content)
                pstmt.setObject(3, db.startYear)
                pstmt.setObject(4, db.endYear)
                pstmt.setObject(5, db.noBornColor)
                pstmt.setObject(6, db.bornColor)
                pstmt.setObject(7, db.ageColor)
                pstmt.setLong(8, db.createTime)

                pstmt.executeUpdate()

                /* 获取生成的主键ID */
                val rs = pstmt.generatedKeys
                // nianLunId stays 0 if no key comes back.
                if (rs.next()) {
                    nianLunId = rs.getInt(1)
                }
            }

            /* ---------------- 插入子表 ---------------- */

            val childSql =
                "INSERT INTO othernianlunperson (nianLunId, name, bornYear, dieYear, job) VALUES (?,?,?,?,?)"

            // One prepared statement is reused for every person, with its parameters reset each
            // pass; an empty person list inserts no child rows.
            connection.prepareStatement(childSql).use { pstmt ->

                for (person in otherNianLun.personList) {

                    pstmt.setInt(1, nianLunId)
                    pstmt.setString(2, person.name)
                    pstmt.setInt(3, person.bornYear)
                    pstmt.setInt(4, person.dieYear)
                    pstmt.setString(5, person.job)

                    pstmt.executeUpdate()
                }
            }

        }
    }

    /* 年轮编辑（更新父表，删除旧子表，再插入新子表） */
    fun updateOtherNianLunToMysql(otherNianLun: OtherNianLun) {

        // Rows are matched by name, not id, so the name in otherNianLunDB must be the one already
        // stored.
        getMySQLConnection().use { connection ->

            val db = otherNianLun.otherNianLunDB

            /* ---------- 1. 更新父表（按 name） ---------- */
            val updateParentSql =
                "UPDATE othernianlun SET content = ?, startYear = ?, endYear = ?, noBornColor = ?, bornColor = ?, ageColor = ?, createTime = ? WHERE name = ?"

            connection.prepareStatement(updateParentSql).use { pstmt ->
                pstmt.setString(1, db.content)
                pstmt.setObject(2, db.startYear)
                pstmt.setObject(3, db.endYear)
                pstmt.setObject(4, db.noBornColor)
                pstmt.setObject(5, db.bornColor)
                pstmt.setObject(6, db.ageColor)
                pstmt.setLong(7, db.createTime)
                pstmt.setString(8, db.name)
                pstmt.executeUpdate()
            }

            /* ---------- 2. 根据 name 找 id ---------- */
            val selectSql = "SELECT id FROM othernianlun WHERE name = ?"
            // The id is looked up again because executeUpdate returns only a row count; if several
            // rows share the name, the first one returned is used.
            var nianLunId = 0

            connection.prepareStatement(selectSql).use { pstmt ->
                pstmt.setString(1, db.name)
                val rs = pstmt.executeQuery()
                if (rs.next()) {
                    nianLunId = rs.getInt("id")
                }
            }

            /* ---------- 3. 删除旧子表 ---------- */
            val deleteChildSql = "DELETE FROM othernianlunperson WHERE nianLunId = ?"
            // The old children are removed and the whole new list is inserted, so this replaces
            // the list rather than merging it; 0 is used as the id when the name was not found.
            connection.prepareStatement(deleteChildSql).use { pstmt ->
                pstmt.setInt(1, nianLunId)
                pstmt.executeUpdate()
            }

            /* ---------- 4. 插入新子表 ---------- */
            val insertChildSql =
                "INSERT INTO othernianlunperson (nianLunId, name, bornYear, dieYear, job) VALUES (?,?,?,?,?)"

            // Child rows are written in personList order, one executeUpdate each.
            connection.prepareStatement(insertChildSql).use { pstmt ->
                for (person in otherNianLun.personList) {
                    pstmt.setInt(1, nianLunId)
                    pstmt.setString(2, person.name)
                    pstmt.setInt(3, person.bornYear)
                    pstmt.setInt(4, person.dieYear)
                    pstmt.setString(5, person.job)
                    pstmt.executeUpdate()
                }
            }

        }
    }

    /**
     * Reads one page of remote timelines with their people and marks each one fromCloud.
     */
    suspend fun getOtherNianLunFromIndex(
        startIndex: Int,
        count: Int = 20
    ): List<OtherNianLun> =
        viewModelScope.async(Dispatchers.IO) {

            val resultList = ArrayList<OtherNianLun>()

            getMySQLConnection().use { connection ->

                // 起始位置
                val index = startIndex

                // MySQL LIMIT offset, count: startIndex 40 with count 20 asks for the 41st through
                // 60th rows. There is no ORDER BY, so the order is whatever the server returns.
                val sqlParent = "SELECT * FROM othernianlun LIMIT $index, $count"

                connection.prepareStatement(sqlParent).use { pstmtParent ->

                    val rsParent = pstmtParent.executeQuery()

                    // A null startYear or endYear fails the forced cast and aborts the whole page.
                    // Rows built from this query carry fromCloud = true, unlike the other readers
                    // here.
                    while (rsParent.next()) {

                        // ---------- 封装父表 ----------
                        val otherNianLunDB = OtherNianLunDB(
                            id = rsParent.getInt("id"),
                            name = rsParent.getString("name")!!,
                            content = rsParent.getString("content")!!,
                            startYear = (rsParent.getObject("startYear") as? Int)!!,
                            endYear = (rsParent.getObject("endYear") as? Int)!!,
                            noBornColor = rsParent.getObject("noBornColor") as? Int,
                            bornColor = rsParent.getObject("bornColor") as? Int,
                            ageColor = rsParent.getObject("ageColor") as? Int,
                            createTime = rsParent.getLong("createTime"),
                            fromCloud = true
                        )

                        // ---------- 查 othernianlunperson ----------
                        val sqlChild = "SELECT * FROM othernianlunperson WHERE nianLunId = ?"

                        val personList = ArrayList<OtherNianLunPerson>()

                        // One child query runs per parent row, so a full page of 20 costs 21
                        // queries on one connection.
                        connection.prepareStatement(sqlChild).use { pstmtChild ->

                            pstmtChild.setInt(1, otherNianLunDB.id)

                            val rsChild = pstmtChild.executeQuery()

                            while (rsChild.next()) {

                                personList.add(
                                    OtherNianLunPerson(
                                        id = rsChild.getInt("id"),
                                        nianLunId = otherNianLunDB.id,
                                        name = rsChild.getString("name")!!,
                                        bornYear = rsChild.getInt("bornYear"),
                                        dieYear = rsChild.getInt("dieYear"),
                                        job = rsChild.getString("job")!!
                                    )
                                )

                            }
                        }

                        // ---------- 组合一条数据 ----------
                        resultList.add(
                            OtherNianLun(
                                otherNianLunDB = otherNianLunDB,
                                personList = personList
                            )
                        )
                    }
                }
            }

            // Empty when the offset is past the last row.
            resultList

        }.await()

    /* 按创建时间删除 OtherNianLun 及其子列表 */
    suspend fun deleteOtherNianLunToMysql(createTime: Long) {

        // Suspends until the delete finishes, so the caller can refresh afterwards.
        viewModelScope.async(Dispatchers.IO) {

            getMySQLConnection().use { connection ->

                // ---------- 1. 查找父表ID ----------
                val sqlFindParent = """
            SELECT id FROM othernianlun WHERE createTime =?
        """.trimIndent()

                // -1 marks that no row has this createTime. If several share it, only the first
                // returned is deleted.
                var parentId: Int = -1

                connection.prepareStatement(sqlFindParent).use { pstmt ->
                    pstmt.setLong(1, createTime)
                    val rs = pstmt.executeQuery()

                    if (rs.next()) {
                        parentId = rs.getInt("id")
                    }
                }

                // Returns from the async block only; the await still completes normally.
                if (parentId == -1) return@async

                // ---------- 2. 删除子表 ----------
                val sqlDeleteChild = """
            DELETE FROM othernianlunperson WHERE nianLunId =?
        """.trimIndent()

                // Children are deleted before the parent so that no row is left pointing at a
                // missing othernianlun id.
                connection.prepareStatement(sqlDeleteChild).use { pstmt ->
                    pstmt.setInt(1, parentId)
                    pstmt.executeUpdate()
                }

                // ---------- 3. 删除父表 ----------
                val sqlDeleteParent = """
            DELETE FROM othernianlun WHERE id =?
        """.trimIndent()

                connection.prepareStatement(sqlDeleteParent).use { pstmt ->
                    pstmt.setInt(1, parentId)
                    pstmt.executeUpdate()
                }
            }

        }.await()
    }

    /**
     * Opens a new connection on each call, with no pooling; callers own it and close it through
     * use.
     */
    fun getMySQLConnection(): Connection =
        DriverManager.getConnection(
            mySQLUrl,
            mySQLUser,
            mySQLPass
        )

    /**
     * Opens a connection and one Statement, runs the callback, then closes both. Result sets and
     * statements made from it are only valid inside the callback.
     */
    fun getMySQLConnectionEx(
        statementFunction: (Statement) -> Unit = {}
    ) {

        getMySQLConnection().use { connection ->
            connection.createStatement().use { statement ->
                statementFunction(statement)
            }
        }

    }

    /**
     * Reads every remote message into a list. NULL answerTime reads as 0 through getLong, while
     * answer can stay null.
     */
    suspend fun selectAllLiuYan(): List<LiuYan> =
        viewModelScope.async(Dispatchers.IO) {

            val list = ArrayList<LiuYan>()

            getMySQLConnectionEx { statement ->
                statement.executeQuery(
                    """
                SELECT * FROM LiuYan
            """.trimIndent()
                )?.let { resultSet ->
                    while (resultSet.next()) {
                        // content is forced non-null, so a remote row with NULL content aborts the
                        // whole read.
                        val item = LiuYan(
                            id = resultSet.getInt("id"),
                            liuYanID = resultSet.getLong("liuYanID"),
                            content = resultSet.getString("content")!!,
                            answer = resultSet.getString("answer"),
                            createTime = resultSet.getLong("createTime"),
                            answerTime = resultSet.getLong("answerTime")
                        )
                        list.add(item)
                    }
                }
            }

            list

        }.await()

    /** 远程数据库设置：系统属性 mysql.url/user/password 或类路径上的 mysql.properties（url、user、password）替换下列默认值 */
    private val mySQLSetting = java.util.Properties().apply {
        // When there is no class loader or no such resource, the Properties stay empty and the
        // defaults below apply.
        NewViewModel::class.java.classLoader?.getResourceAsStream("mysql.properties")?.use { load(it) }
    }

    /**
     * These are declared above the init block, so they are already set when its coroutine calls
     * getMySQLConnection.
     */
    val mySQLUrl = System.getProperty("mysql.url", mySQLSetting.getProperty("url", "jdbc:mysql://203.0.113.10:3306/sanguo"))
    val mySQLUser = System.getProperty("mysql.user", mySQLSetting.getProperty("user", "YOUR_MYSQL_USER"))
    val mySQLPass = System.getProperty("mysql.password", mySQLSetting.getProperty("password", "YOUR_MYSQL_PASSWORD"))

    /**
     * Runs once per instance, before modelInit. The Class.forName call loads the MySQL driver
     * class so that DriverManager can open jdbc:mysql URLs.
     */
    init {
        addDefaultSanGuoRenWu()

        /* 加载 MySQL 驱动并初始化远程数据表 */
        Class.forName("com.mysql.jdbc.Driver")

        // 连不上远程数据库时只打印错误，不同步答复
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {

            // CREATE TABLE IF NOT EXISTS leaves existing tables and their data untouched on later
            // launches. othernianlun is created before othernianlunperson because the child's
            // foreign key refers to it.
            getMySQLConnectionEx {

                it.executeUpdate(
                    """
            CREATE TABLE IF NOT EXISTS LiuYan (
                id INT AUTO_INCREMENT PRIMARY KEY,
                liuYanID BIGINT,
                content TEXT,
                answer TEXT,
                createTime BIGINT,
                answerTime BIGINT
            )
        """.trimIndent()
                )

                it.executeUpdate(
                    """
            CREATE TABLE IF NOT EXISTS othernianlun (
                id INT AUTO_INCREMENT PRIMARY KEY,
                name VARCHAR(255) NOT NULL,
                content TEXT,
                startYear INT,
                endYear INT,
                noBornColor INT,
                bornColor INT,
                ageColor INT,
                createTime BIGINT NOT NULL
            )
        """.trimIndent()
                )

                it.executeUpdate(
                    """
            CREATE TABLE IF NOT EXISTS othernianlunperson (
                id INT AUTO_INCREMENT PRIMARY KEY,
                nianLunId INT NOT NULL,
                name VARCHAR(255) NOT NULL,
                bornYear INT NOT NULL,
                dieYear INT NOT NULL,
                job VARCHAR(255),
                FOREIGN KEY (nianLunId) REFERENCES othernianlun(id) ON DELETE CASCADE
            )
        """.trimIndent()
                )



                it.executeUpdate(
                    """
            CREATE TABLE IF NOT EXISTS person (
                id INT AUTO_INCREMENT PRIMARY KEY,
                name VARCHAR(255) NOT NULL,
                bornYear INT NOT NULL,
                dieYear INT NOT NULL,
                job VARCHAR(255)
            )
        """.trimIndent()
                )

            }

            // The sync below reads the lateinit database that modelInit assigns. If it is still
            // unassigned, the read throws and the handler above only prints the exception.
            delay(1000)

            // 将远程留言的答复同步到本地
            database.liuYanDao().getAllLiuYan().first().forEach { item ->
                val selectLiuYan = selectLiuYan(item.liuYanID)

                // first() takes one snapshot of the local messages instead of collecting. Each one
                // is looked up remotely by liuYanID, and every matching remote row is compared.
                selectLiuYan.forEach {
                    // Updates only when the remote answer is non-null and differs from the local
                    // one. A local null against remote text updates and adds 1; on the next launch
                    // the texts match and nothing is added.
                    if (it.answer != null && it.answer != item.answer) {
                        // 写入副本，Room 发回的列表与正在显示的不同，留言记录才会重绘
                        database.liuYanDao().updateLiuYan(item.copy(answer = it.answer, answerTime = it.answerTime))
                        // Counts every answer copied in this pass, so two changed messages leave
                        // the badge 2 higher.
                        liuYanBadgeCount++
                    }
                }

            }


        }
    }

    /**
     * Blocking and not suspend, so it runs on the caller's thread.
     */
    fun insertLiuYan(liuYan: LiuYan) {
        getMySQLConnectionEx {
            // The prepared statement comes from the Statement's own connection, so it is closed
            // with that connection after the callback returns.
            it.connection.prepareStatement(
                "INSERT INTO LiuYan (liuYanID, content, answer, createTime, answerTime) VALUES (?, ?, ?, ?, ?)"
            ).use { statement ->
                statement.setLong(1, liuYan.liuYanID)
                statement.setString(2, liuYan.content)
                statement.setString(3, liuYan.answer)
                statement.setLong(4, liuYan.createTime)
                // setObject is used for answerTime while createTime goes through setLong.
                statement.setObject(5, liuYan.answerTime)
                statement.executeUpdate()
            }
        }
    }

    /**
     * Returns every remote row with this liuYanID, which may be none or several; the sync in init
     * compares them all.
     */
    suspend fun selectLiuYan(liuYanID: Long): List<LiuYan> =
        viewModelScope.async(Dispatchers.IO) {

            val list = ArrayList<LiuYan>()

            getMySQLConnectionEx { statement ->

                statement.executeQuery(
                    """
            SELECT * FROM LiuYan WHERE liuYanID = $liuYanID
        """.trimIndent()
                )?.let { resultSet ->

                    while (resultSet.next()) {
                        // Mapped the same way as in selectAllLiuYan: content is forced non-null
                        // and NULL answerTime becomes 0.
                        val item = LiuYan(
                            id = resultSet.getInt("id"),
                            liuYanID = resultSet.getLong("liuYanID"),
                            content = resultSet.getString("content")!!,
                            answer = resultSet.getString("answer"),
                            createTime = resultSet.getLong("createTime"),
                            answerTime = resultSet.getLong("answerTime")
                        )

                        list.add(item)
                    }
                }
            }

            list

        }.await()


    /** 答复时间（当前时间） */
    private val time: Long get() = getTime()

    /**
     * Sets the answer on every remote row with this liuYanID, stamped with time as read at this
     * call.
     */
    fun updateLiuYan(answer: String, liuYanID: Long) {

        getMySQLConnectionEx { statement ->

            statement.connection.prepareStatement(
                "Update LiuYan Set answer = ?, answerTime = ? WHERE liuYanID = ?"
            ).use { preparedStatement ->
                preparedStatement.setString(1, answer)
                // time is a getter, so each read calls getTime again rather than reusing a cached
                // value.
                preparedStatement.setObject(2, time)
                preparedStatement.setLong(3, liuYanID)
                preparedStatement.executeUpdate()
            }
        }

    }


    /**
     * Deletes every remote row with this liuYanID; an unknown id changes nothing.
     */
    fun deleteLiuYan(liuYanID: Long) {
        getMySQLConnectionEx {
            it.executeUpdate(
                """
                        DELETE FROM LiuYan WHERE liuYanID = $liuYanID
                    """.trimIndent()
            )
        }
    }




    /* =========================================================
     * 本地数据流收集控制
     * ========================================================= */

    internal val _allPersonStoryDB =
        MutableStateFlow<List<PersonStoryDB>>(emptyList())
    /** 三国人物数据流 */
    val allPersonStoryDB: StateFlow<List<PersonStoryDB>> = _allPersonStoryDB

    /**
     * Each internal mutable flow starts empty, and its public read-only view exposes it. Internal
     * visibility lets code elsewhere in this module, such as the collectors given this view model
     * in flowRoomDatabase, reach the mutable side.
     */
    internal val _allSanGuoNianLun =
        MutableStateFlow<List<NianLun>>(emptyList())
    /** 三国年轮数据流 */
    val allSanGuoNianLun: StateFlow<List<NianLun>> = _allSanGuoNianLun

    internal val _allLiuYan =
        MutableStateFlow<List<LiuYan>>(emptyList())
    /** 留言列表 */
    val allLiuYan: StateFlow<List<LiuYan>> = _allLiuYan

    internal val _allOtherNianLun =
        MutableStateFlow<List<OtherNianLun>>(emptyList())

    /** 其他年轮 */
    val allOtherNianLun: StateFlow<List<OtherNianLun>> = _allOtherNianLun

    internal val _allSeparatist =
        MutableStateFlow<List<Separatist>>(emptyList())

    /** 割据势力数据流 */
    val allSeparatist: StateFlow<List<Separatist>> = _allSeparatist


    /** 启动数据流收集服务 */
    fun flowRoomDatabase() {

        // Starts five separate coroutines, one per Room stream. Each collects until viewModelScope
        // is cancelled, so calling this twice would run two collectors per stream; the guard in
        // modelInit keeps its own call to one.
        viewModelScope.launch(Dispatchers.IO) {
            database.personDao().getAllPersonsWithStories()
                .collect(NewViewModelFlowRoomDatabasePersonStoryCollector(this@NewViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            database.nianLunDao().getAllNianLunWithNames()
                .collect(NewViewModelFlowRoomDatabaseNianLunCollector(this@NewViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            database.liuYanDao().getAllLiuYan()
                .collect(NewViewModelFlowRoomDatabaseLiuYanCollector(this@NewViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            database.otherNianLunDao().getAllNianLunWithNames()
                .collect(NewViewModelFlowRoomDatabaseOtherNianLunCollector(this@NewViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            database.districtDao().getAllSeparatists()
                .collect(NewViewModelFlowRoomDatabaseSeparatistCollector(this@NewViewModel))
        }
    }

    /* =========================================================
     * 核心业务：创建年轮
     * ========================================================= */

    /**
     * 创建自定义年轮
     *
     * @param name 年轮名称
     * @param startYear 起始年
     * @param endYear 结束年
     * @param list 参与人物列表
     */
    fun addSanGuoNianLun(
        name: String,
        startYear: Int,
        endYear: Int,
        list: List<String>
    ) {
        // Returns at once; the timeline is built in a background coroutine by invoking the
        // constructed object.
        viewModelScope.launch(Dispatchers.IO) {
            NewViewModelAddSanGuoNianLun(
                name = name,
                startYear = startYear,
                endYear = endYear,
                list = list,
                model = this@NewViewModel
            )()
        }
    }

    /** 添加默认三国年轮 */
    fun addDefaultSanGuoNianLun() {

        // Each call launches its own coroutine, so the five timelines are written concurrently and
        // may finish in any order.
        addSanGuoNianLun(
            name = "蜀汉年轮",
            startYear = 195,
            endYear = 265,
            listOf(
                "刘备", "刘禅", "诸葛亮", "庞统",
                "法正", "蒋琬", "费祎", "董允", "马良", "马谡",
                "李严", "邓芝", "杨仪", "陈震", "李恢", "吕凯",
                "王连", "向朗", "费诗", "关羽", "张飞", "赵云",
                "马超", "黄忠", "魏延", "姜维", "王平", "廖化",
                "张苞", "关兴", "张翼", "张嶷", "吴懿", "吴班",
                "高翔", "夏侯霸", "霍峻", "霍弋", "罗宪", "孟达",
                "黄权", "刘封", "刘永", "刘理", "诸葛瞻",
                "诸葛尚", "谯周", "郤正"
            )
        )

        addSanGuoNianLun(
            name = "曹魏年轮",
            startYear = 195,
            endYear = 255,
            listOf(
                "曹操", "曹丕", "曹仁", "曹洪",
                "曹纯", "曹真", "曹休", "曹彰",
                "夏侯惇", "夏侯渊", "张辽", "于禁",
                "乐进", "张郃", "徐晃", "典韦",
                "许褚", "庞德", "文聘", "臧霸",
                "郭淮", "郝昭", "王双", "荀彧",
                "荀攸", "贾诩", "程昱", "郭嘉",
                "董昭", "刘晔", "蒋济", "陈群",
                "钟繇", "毛玠", "崔琰", "辛毗",
                "陈矫", "司马懿", "司马师", "司马昭",
                "邓艾", "钟会", "王凌", "田豫",
                "牵招"
            )
        )

        addSanGuoNianLun(
            name = "东吴年轮",
            startYear = 195,
            endYear = 270,
            listOf(
                "孙策", "孙权", "孙亮", "孙休",
                "孙皓", "孙静", "孙韶", "孙桓",
                "孙峻", "张昭", "顾雍", "诸葛瑾",
                "阚泽", "是仪", "胡综", "薛综",
                "韦曜", "陆凯", "虞翻", "濮阳兴", "滕胤",
                "周瑜", "鲁肃", "吕蒙", "陆逊",
                "朱然", "吕岱", "陆抗", "丁奉",
                "徐盛", "潘璋", "全琮", "朱桓",
                "贺齐", "骆统", "吾粲", "顾谭",
                "全尚", "留平", "张悌", "吾彦",
                "楼玄", "王蕃", "万彧"
            )
        )

        addSanGuoNianLun(
            name = "丞相北伐",
            startYear = 220,
            endYear = 240,
            listOf(
                "诸葛亮", "姜维", "魏延", "王平",
                "廖化", "张苞", "关兴", "马岱",
                "吴懿", "吴班", "高翔", "邓芝",
                "费祎", "蒋琬", "董允", "向朗",
                "杨仪", "李严", "马谡", "郭攸之",
                "陈震", "张翼", "张嶷", "霍弋",
                "罗宪", "郤正", "司马懿", "曹真",
                "张郃", "郭淮", "费曜", "戴陵",
                "夏侯霸", "曹休", "曹爽", "王双",
                "郝昭", "孙礼", "牛金", "陈泰",
                "邓艾", "司马昭", "孙权", "陆逊",
                "诸葛瑾", "步骘", "朱然", "全琮",
                "朱桓", "徐盛", "丁奉", "顾雍"
            )
        )

        addSanGuoNianLun(
            name = "三国后期",
            startYear = 235,
            endYear = 270,
            listOf(
                "刘禅", "姜维", "廖化", "张翼",
                "罗宪", "霍弋", "谯周", "郤正",
                "诸葛瞻", "诸葛尚", "傅佥", "蒋斌",
                "蒋显", "董厥", "樊建", "司马昭",
                "司马炎", "钟会", "邓艾", "贾充",
                "羊祜", "杜预", "王濬", "王浑",
                "卫瓘", "石苞", "陈骞", "荀勖",
                "何曾", "傅玄", "山涛", "王戎",
                "刘毅", "张华", "王祥", "郑冲",
                "卢钦", "羊琇", "司马骏", "文鸯",
                "孙皓", "陆抗", "丁奉", "张悌",
                "吾彦", "陶浚", "孙恩", "薛莹",
                "华覈", "纪陟", "陆景", "贺邵",
                "韦昭", "孙歆", "李衡", "丁封",
                "钟离牧", "沈莹"
            )
        )

        // Set right after launching, before the inserts finish, so a restart during seeding does
        // not add the timelines again.
        keyValueStorage.putString("默认年轮", "是")
    }

    /* =========================================================
     * 三国人物初始化
     * ========================================================= */

    /** 初始化内置三国人物数据到数据库 */

    fun initRenWuData() {
        // 开始时即记下，初始化未完成时再次启动也不会重复写入
        keyValueStorage.putString("人物初始化", "是")
        viewModelScope.launch(Dispatchers.IO) {

            personStorage.getAllPerson().forEach {
                logcat("正在初始化人物数据(${it.name})...")
                // The row id returned for the person, converted to Int, is the key its stories and
                // jobs are written with, so a person is inserted before its children.
                val personId = database.personDao()
                    .addPerson(it.toPersonDB())

                it.storyList.forEach { story ->
                    database.personDao()
                        .addStory(story.toStoryDB(personId.toInt()))
                }

                it.jobList.forEach { job ->
                    database.personDao()
                        .addJob(job.toPersonJobDB(personId.toInt()))
                }
            }

            logcat("人物数据初始化完成")
        }
    }

    /* =========================================================
     * 我的收藏
     * ========================================================= */

    /** 我的收藏列表 */
    var myShouCangSanGuoRenWu by mutableStateOf<Set<String>>(
        mutableSetOf()
    )

    /** 添加收藏 */
    fun addShouCangSanGuoRenWu(name: String) {
        // Adding a name that is already saved changes nothing and writes nothing.
        if (myShouCangSanGuoRenWu.contains(name)) return
        // A new set is built and assigned, so the state sees a new reference and recomposes;
        // changing the old set in place would not notify Compose.
        val set = myShouCangSanGuoRenWu.toMutableSet()
        set.add(name)
        myShouCangSanGuoRenWu = set
        // Persists the whole set under the same key that modelInit reads.
        keyValueStorage.put("收藏三国人物", myShouCangSanGuoRenWu)
    }

    /** 对话框显示状态 */
    var showEditStoryDialog by mutableStateOf(false)
    var showSearchDialog by mutableStateOf(false)
    var showColorSelectDialog by mutableStateOf(false)
    var showEditRenWuDialog by mutableStateOf(false)
    var editLiuYanScreenShow by mutableStateOf(false)
    var showCreateNianLunDialog by mutableStateOf(false)
    var showAddNianLunPersonDialog by mutableStateOf(false)
    /**
     * Plain field, not Compose state, unlike the dialog flags around it.
     */
    var lookBook: Book? = null
    var showNianLunSetDialog by mutableStateOf(false)
    var showQueRengDialog by mutableStateOf(false)
    var showLiuYanDialog by mutableStateOf(false)
    var showShaiXuanDialog by mutableStateOf(false)
    var showMapPlaceSelectDialog by mutableStateOf(false)
    var showMyNianLun by mutableStateOf<OtherNianLun?>(null)

    /** 添加默认地图地点数据 */
    fun addDefaultMapPlaceData() {
        // The province list is read on the calling thread, and the writes happen on
        // Dispatchers.IO.
        val provinceInfoList = getProvinceInfoList()
        viewModelScope.launch(Dispatchers.IO) {
            NewViewModelAddDefaultMapPlaceData(provinceInfoList, this@NewViewModel)()
        }
    }

    /* =========================================================
     * 工具函数
     * ========================================================= */

    /** 移除收藏 */
    fun removeShouCangSanGuoRenWu(name: String) {
        // Removing a name that is not saved changes nothing and writes nothing.
        if (!myShouCangSanGuoRenWu.contains(name)) return
        val set = myShouCangSanGuoRenWu.toMutableSet()
        set.remove(name)
        myShouCangSanGuoRenWu = set
        keyValueStorage.put("收藏三国人物", myShouCangSanGuoRenWu)
    }

    /**
     * Calls the DAO directly, on the caller's context.
     */
    fun deletePerson(person: PersonDB) = database.personDao().deletePerson(person)

    fun deleteStory(story: StoryDB) = database.personDao().deleteStory(story)

    /** 通用日志输出 */
    fun <T> logcat(msg: T) = Log.e("视图模型", "$msg")

    /** 获取地点筛选列表（取地点的前两个字） */

    fun getPlaceShaiXuanList(): List<String> = allPersonStoryDB.value.map {
        // Each place value first goes through extractStringIn, then keeps only its first two
        // characters.
        extractStringIn(it.person.place)
    }.map {
        // Values shorter than two characters are dropped. A result of 荆州南郡 becomes 荆州, duplicates
        // collapse, and the list is sorted in natural String order.
        if (it.length < 2) {
            null
        } else {
            "" + it[0] + it[1]
        }
    }.filterNotNull()
        .distinct()
        .sortedWith(compareBy { it })

    /** 百科模式 */
    var baiKeMode = ""

    /** 百科条目筛选方式 */
    var baiKeSelectMode by mutableIntStateOf(0)


    /* 地图数据 */

    /** 地区数据 */
    var allDistricts by mutableStateOf<List<DistrictEntity>>(emptyList())

    /** 地点数据 */
    var allLocations by mutableStateOf<List<LocationEntity>>(emptyList())

    /** 初始化地图 */
    fun initMap() {
        // The two reads run one after the other on Dispatchers.IO and assign Compose state from
        // that thread.
        viewModelScope.launch (Dispatchers.IO){
            allDistricts = database.districtDao().getAllDistricts()
            allLocations = database.districtDao().getAllLocations()
        }
    }


    /** 初始化汉末割据势力 */
    fun initMapSeparatist() {

        viewModelScope.launch(Dispatchers.IO) {

            // The base entry is inserted first, in the same coroutine, so the calls below run
            // after it.
            database.districtDao().insertSeparatist(
                Separatist(
                    name = "东汉",
                    fillColor = Color(0xFFFFFFFF).toArgb(),
                    year = 190,
                    placeList = dongHanPlace
                )
            )

            // The action object is used as a plain function taking a name and a color.
            val setSeparatistColor: (String, Color) -> Unit = NewViewModelInitMapSeparatistAction(this@NewViewModel)

            setSeparatistColor("董卓", Color(0xFFF09A53))
            setSeparatistColor("刘焉", Color(0xFFF0A6C4))
            setSeparatistColor("士燮", Color(0xFFD5E0A5))
            setSeparatistColor("公孙度", Color(0xFFD4E0A1))
            setSeparatistColor("马腾", Color(0xFFD5E0A5))

        }

    }

    /**
     * Runs from modelInit on Dispatchers.IO and only logs; it writes no state.
     */
    fun testDo(context: Context) {

        // Keeps built-in persons whose country is 东吴 and logs their names as one list.
        personStorage.getAllPerson().filter {
            it.country == "东吴"
        }.map {
            it.name
        }.let {
            logcat(it)
        }

    }
}
