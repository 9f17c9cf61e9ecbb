/*
 * Holds a fixed table of Star printer models, keyed by integer model id, and answers lookups
 * against it: emulation, pixel width for a paper type, title, port settings, and whether an entity
 * is a Star model. getModelIdByName turns a device name into a model id by matching it against
 * each model's name list. findModelEntityByName turns a device name into a PrinterModelEntity by
 * matching it against the separate list built by getModelEntities. MODEL_INFO_MAP is filled once
 * when the object initializes, and no method here changes it. Ids missing from the map get
 * defaults that differ from method to method.
 */
package com.didi.global.merchant.foundation.ability.printer.util

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.SparseArray
import annotations.ApiMarker
import com.didi.global.merchant.foundation.ability.printer.consts.PrinterConst
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity
import com.starmicronics.starioextension.StarIoExt
import java.util.ArrayList
import java.util.Locale
import logging.Logger2

/**
 * Star printer
 */
object StarPrinterType {

    @JvmField
    val LOGGER: Logger2 = Logger2.getLogger("StarPrinterType")

    /**
     * These ids are the keys of MODEL_INFO_MAP and the model ids of the entities.
     * MODEL_ID_UNKNOWN, MODEL_ID_NONE and MODEL_ID_ZERO have no entry in the map, so lookups with
     * them take each method's default. getModelIdByName returns MODEL_ID_NONE when no name
     * matches.
     */
    const val MODEL_ID_TUP500 = 23
    const val MODEL_ID_SK1_211 = 24
    const val MODEL_ID_SK1_211_PRESENTER = 25
    const val MODEL_ID_SK1_311 = 26
    const val MODEL_ID_SK1_311_PRESENTER = 27
    const val MODEL_ID_UNKNOWN = 100
    const val MODEL_ID_NONE = -1
    const val MODEL_ID_ZERO = 0
    const val MODEL_ID_MPOP = 1
    const val MODEL_ID_FVP10 = 2
    const val MODEL_ID_TSP100 = 3
    const val MODEL_ID_TSP650II = 4
    const val MODEL_ID_TSP700II = 5
    const val MODEL_ID_TSP800II = 6
    const val MODEL_ID_SP700 = 7
    const val MODEL_ID_SM_S210I = 8
    const val MODEL_ID_SM_S220I = 9
    const val MODEL_ID_SM_S230I = 10
    const val MODEL_ID_SM_T300I = 11
    const val MODEL_ID_SM_T400I = 12
    const val MODEL_ID_SM_L200 = 13
    const val MODEL_ID_BSC10 = 14
    const val MODEL_ID_SM_S210I_STARPRNT = 15
    const val MODEL_ID_SM_S220I_STARPRNT = 16
    const val MODEL_ID_SM_S230I_STARPRNT = 17
    const val MODEL_ID_SM_T300I_STARPRNT = 18
    const val MODEL_ID_SM_T400I_STARPRNT = 19
    const val MODEL_ID_SM_L300 = 20
    const val MODEL_ID_MC_PRINT2 = 21
    const val MODEL_ID_MC_PRINT3 = 22

    /**
     * Star printer model information table, keyed by model id
     */
    @JvmField
    val MODEL_INFO_MAP: SparseArray<ModelInfo> = object : SparseArray<ModelInfo>() {
        // Each entry gives the display title, the device names used by getModelIdByName, the
        // StarIoExt emulation, the port settings string, the print width in pixels and the paper
        // type (58 or 80). Width does not follow paper type alone: 80 models range from 210
        // (SP700) and 512 (BSC10) to 832 (TSP800II, SM-T400i), and the SK1-211 family uses 432 at
        // 58. Entries with an empty name array can never be found by name.
        init {
            put(MODEL_ID_MC_PRINT2, ModelInfo("mC-Print2", arrayOf("MCP20 (STR-001)", "MCP21 (STR-001)", "mC-Print2-", "mC-Print2"), StarIoExt.Emulation.StarPRNT, "", 384, 58))
            put(MODEL_ID_MC_PRINT3, ModelInfo("mC-Print3", arrayOf("MCP31 (STR-001)", "mC-Print3-", "mC-Print3"), StarIoExt.Emulation.StarPRNT, "", 576, 80))
            put(MODEL_ID_MPOP, ModelInfo("mPOP", arrayOf("STAR mPOP-", "mPOP"), StarIoExt.Emulation.StarPRNT, "", 384, 58))
            put(MODEL_ID_FVP10, ModelInfo("FVP10", arrayOf("FVP10 (STR_T-001)", "Star FVP10"), StarIoExt.Emulation.StarLine, "", 576, 80))
            put(MODEL_ID_TSP100, ModelInfo("TSP100", arrayOf("TSP113", "TSP143", "TSP100-", "Star TSP113", "Star TSP143"), StarIoExt.Emulation.StarGraphic, "", 576, 80))
            put(MODEL_ID_TSP650II, ModelInfo("TSP650II", arrayOf("TSP654II (STR_T-001)", "TSP654 (STR_T-001)", "TSP651 (STR_T-001)"), StarIoExt.Emulation.StarLine, "", 576, 80))
            put(MODEL_ID_TSP700II, ModelInfo("TSP700II", arrayOf("TSP743II (STR_T-001)", "TSP743 (STR_T-001)"), StarIoExt.Emulation.StarLine, "", 576, 80))
            put(MODEL_ID_TSP800II, ModelInfo("TSP800II", arrayOf("TSP847II (STR_T-001)", "TSP847 (STR_T-001)"), StarIoExt.Emulation.StarLine, "", 832, 80))
            put(MODEL_ID_TUP500, ModelInfo("TUP500", arrayOf("TUP592 (STR_T-001)", "TUP542 (STR_T-001)"), StarIoExt.Emulation.StarLine, "", 576, 80))
            put(MODEL_ID_SP700, ModelInfo("SP700", arrayOf("SP712 (STR-001)", "SP717 (STR-001)", "SP742 (STR-001)", "SP747 (STR-001)"), StarIoExt.Emulation.StarDotImpact, "", 210, 80))
            put(MODEL_ID_SM_S210I, ModelInfo("SM-S210i", arrayOf(), StarIoExt.Emulation.EscPosMobile, "mini", 384, 58))
            put(MODEL_ID_SM_S220I, ModelInfo("SM-S220i", arrayOf(), StarIoExt.Emulation.EscPosMobile, "mini", 384, 58))
            put(MODEL_ID_SM_S230I, ModelInfo("SM-S230i", arrayOf(), StarIoExt.Emulation.EscPosMobile, "mini", 384, 58))
            put(MODEL_ID_SM_T300I, ModelInfo("SM-T300i/T300", arrayOf(), StarIoExt.Emulation.EscPosMobile, "mini", 576, 80))
            put(MODEL_ID_SM_T400I, ModelInfo("SM-T400i", arrayOf(), StarIoExt.Emulation.EscPosMobile, "mini", 832, 80))
            put(MODEL_ID_SM_L200, ModelInfo("SM-L200", arrayOf("STAR L200-", "STAR L204-"), StarIoExt.Emulation.StarPRNT, "Portable", 384, 58))
            put(MODEL_ID_SM_L300, ModelInfo("SM-L300", arrayOf("STAR L300-", "STAR L304-"), StarIoExt.Emulation.StarPRNTL, "Portable", 576, 80))
            put(MODEL_ID_BSC10, ModelInfo("BSC10", arrayOf("BSC10", "Star BSC10"), StarIoExt.Emulation.EscPos, "escpos", 512, 80))
            put(MODEL_ID_SM_S210I_STARPRNT, ModelInfo("SM-S210i StarPRNT", arrayOf(), StarIoExt.Emulation.StarPRNT, "Portable", 384, 58))
            put(MODEL_ID_SM_S220I_STARPRNT, ModelInfo("SM-S220i StarPRNT", arrayOf(), StarIoExt.Emulation.StarPRNT, "Portable", 384, 58))
            put(MODEL_ID_SM_S230I_STARPRNT, ModelInfo("SM-S230i StarPRNT", arrayOf(), StarIoExt.Emulation.StarPRNT, "Portable", 384, 58))
            put(MODEL_ID_SM_T300I_STARPRNT, ModelInfo("SM-T300i StarPRNT", arrayOf(), StarIoExt.Emulation.StarPRNT, "Portable", 576, 80))
            put(MODEL_ID_SM_T400I_STARPRNT, ModelInfo("SM-T400i StarPRNT", arrayOf(), StarIoExt.Emulation.StarPRNT, "Portable", 832, 80))
            put(MODEL_ID_SK1_211, ModelInfo("SK1-211/221/V211", arrayOf("SK1-211_221"), StarIoExt.Emulation.StarPRNT, "", 432, 58))
            put(MODEL_ID_SK1_211_PRESENTER, ModelInfo("SK1-211/221/V211 Presenter", arrayOf("SK1-211_221 Presenter"), StarIoExt.Emulation.StarPRNT, "", 432, 58))
            put(MODEL_ID_SK1_311, ModelInfo("SK1-311/321/V311", arrayOf("SK1-311_321"), StarIoExt.Emulation.StarPRNT, "", 576, 80))
            put(MODEL_ID_SK1_311_PRESENTER, ModelInfo("SK1-311/V311 Presenter", arrayOf("SK1-311 Presenter"), StarIoExt.Emulation.StarPRNT, "", 576, 80))
        }
    }

    @ApiMarker
    @JvmStatic
    fun getEmulationByModelId(model: Int): StarIoExt.Emulation {
        // Unknown ids fall back to StarLine, so any id still gets an emulation rather than null.
        val info = MODEL_INFO_MAP[model]
        return if (info == null) {
            StarIoExt.Emulation.StarLine
        } else info.emulation
    }

    /**
     *Gets the physical print pixel width of the printer
     */
    @ApiMarker
    @JvmStatic
    fun getPaperSizeForModel(model: Int, @PrinterConst.PrintPaperSize.Size paperType: Int): Int {
        // Unknown models get 0, so that the caller picks the width of the paper size. If the paper
        // type matches the model's own, the model's width is returned; otherwise 80 maps to 576 and
        // anything else to 384. For example, TSP800II gives 832 for 80 and 384 for 58, and SP700
        // gives 210 for 80.
        val info = MODEL_INFO_MAP[model] ?: return 0
        return if (info.paperType == paperType) {
            info.defaultPaperSize
        } else if (paperType == 80) 576 else 384
    }

    /**
     * Holds one row of MODEL_INFO_MAP. getPaperSizeForModel compares paperType with the requested
     * paper type and returns defaultPaperSize only when they match.
     */
    @SuppressLint("MemberName", "ParameterNumber")
    class ModelInfo(
            var modelTitle: String,
            var modelNameArray: Array<String>,
            var emulation: StarIoExt.Emulation,
            var defaultPortSettings: String,
            @PrinterConst.PrintSizeType.Size var defaultPaperSize: Int,
            @PrinterConst.PrintPaperSize.Size var paperType: Int)

    /**
     * The body is empty. Calling it only makes the JVM initialize this object, which builds
     * MODEL_INFO_MAP before its first real use.
     */
    @ApiMarker
    @JvmStatic
    fun ensureInitialized() {}

    @JvmStatic
    fun getModelEntities(): List<PrinterModelEntity> {
        // Builds a fresh list on every call, with 27 entries, one for each id in MODEL_INFO_MAP.
        // The list order is the order in which findModelEntityByName tries matches, so the
        // earliest entry that matches wins.
        val list = ArrayList<PrinterModelEntity>()
        list.add(PrinterModelEntity(MODEL_ID_TSP100, "TSP100", "TSP100"))
        list.add(PrinterModelEntity(MODEL_ID_TSP650II, "TSP650II", "Star Micronics"))
        list.add(PrinterModelEntity(MODEL_ID_TSP700II, "TSP700II"))
        list.add(PrinterModelEntity(MODEL_ID_SM_S230I, "SM-S230i"))
        list.add(PrinterModelEntity(MODEL_ID_SM_L200, "SM-L200", "STAR L200"))
        list.add(PrinterModelEntity(MODEL_ID_MC_PRINT2, "mC-Print2", "mC-Print2"))
        list.add(PrinterModelEntity(MODEL_ID_MC_PRINT3, "mC-Print3", "mC-Print3"))
        list.add(PrinterModelEntity(MODEL_ID_FVP10, "FVP10"))
        list.add(PrinterModelEntity(MODEL_ID_TSP800II, "TSP800II"))
        list.add(PrinterModelEntity(MODEL_ID_MPOP, "mPOP", "STAR mPOP"))
        list.add(PrinterModelEntity(MODEL_ID_SM_L300, "SM-L300"))
        list.add(PrinterModelEntity(MODEL_ID_SM_T300I, "SM-T300i/T300"))
        list.add(PrinterModelEntity(MODEL_ID_SM_T400I, "SM-T400i"))
        list.add(PrinterModelEntity(MODEL_ID_SM_S210I, "SM-S210i"))
        list.add(PrinterModelEntity(MODEL_ID_SM_S220I, "SM-S220i"))
        list.add(PrinterModelEntity(MODEL_ID_TUP500, "TUP500"))
        list.add(PrinterModelEntity(MODEL_ID_SP700, "SP700"))
        list.add(PrinterModelEntity(MODEL_ID_SM_S210I_STARPRNT, "SM-S210i StarPRNT"))
        list.add(PrinterModelEntity(MODEL_ID_SM_S220I_STARPRNT, "SM-S220i StarPRNT"))
        list.add(PrinterModelEntity(MODEL_ID_SM_S230I_STARPRNT, "SM-S230i StarPRNT"))
        list.add(PrinterModelEntity(MODEL_ID_SM_T300I_STARPRNT, "SM-T300i/T300 StarPRNT"))
        list.add(PrinterModelEntity(MODEL_ID_SM_T400I_STARPRNT, "SM-T400i StarPRNT"))
        list.add(PrinterModelEntity(MODEL_ID_SK1_211, "SK1-211/221/V211"))
        list.add(PrinterModelEntity(MODEL_ID_SK1_211_PRESENTER, "SK1-211/221/V211 Presenter"))
        list.add(PrinterModelEntity(MODEL_ID_SK1_311, "SK1-311/321/V311"))
        list.add(PrinterModelEntity(MODEL_ID_SK1_311_PRESENTER, "SK1-311/V311 Presenter"))
        list.add(PrinterModelEntity(MODEL_ID_BSC10, "BSC10"))
        return list
    }

    fun findModelEntityByName(deviceName: String?): PrinterModelEntity? {
        LOGGER.info("getMatchModel:$deviceName")
        // A null or empty device name can match nothing, so it returns null before the entity list
        // is built.
        if (deviceName == null || TextUtils.isEmpty(deviceName)) {
            return null
        }
        val list = getModelEntities()
        for (entity in list) {
            // The test is a case-insensitive substring check of the device name against each
            // entity's match name. Locale.ROOT keeps the lowercasing independent of the device
            // locale. Entities with no match name are skipped.
            if (!TextUtils.isEmpty(entity.matchNameValue) && deviceName.lowercase(Locale.ROOT).contains(entity.matchNameValue?.lowercase(Locale.ROOT)!!)) {
                return entity
            }
        }
        return null
    }

    /**
     * Get the model ID by model name
     */
    fun getModelIdByName(modelNameSrc: String): Int {
        // The code makes two passes over the table, in ascending key order because SparseArray
        // keeps its keys sorted. The first pass looks for an exact name, the second for any listed
        // name contained in the input, so an exact name always wins over a containment hit from
        // another id. For example, "TSP143IIIU" has no exact match. In the second pass ids 1 and 2
        // list nothing it contains, while id 3 lists "TSP143", so MODEL_ID_TSP100 is returned.
        for (i in 0 until MODEL_INFO_MAP.size()) {
            val entr: ModelInfo? = MODEL_INFO_MAP.valueAt(i)
            for (modelName in entr?.modelNameArray!!) {
                if (modelNameSrc == modelName) {
                    return MODEL_INFO_MAP.keyAt(i)
                }
            }
        }
        for (i in 0 until MODEL_INFO_MAP.size()) {
            val entr: ModelInfo? = MODEL_INFO_MAP.valueAt(i)
            for (modelName in entr?.modelNameArray!!) {
                if (modelNameSrc.contains(modelName)) {
                    return MODEL_INFO_MAP.keyAt(i)
                }
            }
        }
        // Returns -1 when neither pass finds a name. MODEL_INFO_MAP has no entry for this value,
        // so the other lookups give their defaults for it.
        return MODEL_ID_NONE
    }

    fun findModelEntityById(modelId: Int?): PrinterModelEntity? {
        LOGGER.info("getModelEntityById:$modelId")
        if (modelId == null) {
            return null
        }
        // Scans the entity list rather than MODEL_INFO_MAP, so an id is found only if
        // getModelEntities lists it.
        for (entity in getModelEntities()) {
            if (modelId == entity.modelIdValue) {
                return entity
            }
        }
        return null
    }

    fun getModelTitleById(model: Int): String {
        // The id must be a key of MODEL_INFO_MAP. For any other id, the !! throws
        // NullPointerException.
        return MODEL_INFO_MAP[model]!!.modelTitle
    }

    fun getDefaultPortSettingsById(model: Int): String {
        val info = MODEL_INFO_MAP[model]
        // Unknown ids get an empty string instead of an error.
        return if (info == null) {
            ""
        } else info.defaultPortSettings
    }

    fun isStarDevice(printerModelEntity: PrinterModelEntity): Boolean {
        LOGGER.info("isStarDevice:$printerModelEntity")
        // An entity counts as a Star device only if its model id is non-null and is a key of
        // MODEL_INFO_MAP. So MODEL_ID_UNKNOWN, MODEL_ID_NONE and MODEL_ID_ZERO all give false.
        val id = printerModelEntity.modelIdValue ?: return false
        return MODEL_INFO_MAP[id] != null
    }
}
