/*
 * Holds the built-in catalogue of printer models with numeric ids and picks the model that fits a
 * discovered device name. MODEL_ID_MAP ties each name to its id and backs getModelId and
 * isEpsonDevice. getModelList prefers the toggle list from EpsonModelConfig and otherwise uses
 * buildDefaultModels. findMatchModel takes the longest case-insensitive match from that list and
 * may then swap it for an entry of cachedModels, the asset list read when the object is first
 * initialized.
 */
package com.didi.global.merchant.foundation.ability.printer.util

import android.text.TextUtils
import android.util.ArrayMap
import annotations.ApiMarker
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity
import logging.Logger2
import java.util.Locale

object EpsonPrinterModels {

    val LOGGER: Logger2 = Logger2.getLogger("EpsonPrinterType")

    private const val TM_M10_NAME = "TM-M10"
    private const val TM_M30_NAME = "TM-M30"
    private const val TM_P20_NAME = "TM-P20"
    private const val TM_P60_NAME = "TM-P60"
    private const val TM_P60II_NAME = "TM-P60II"
    private const val TM_P80_NAME = "TM-P80"
    private const val TM_T20_NAME = "TM-T20"
    private const val TM_T60_NAME = "TM-T60"
    private const val TM_T70_NAME = "TM-T70"
    private const val TM_T81_NAME = "TM-T81"
    private const val TM_T82_NAME = "TM-T82"
    private const val TM_T83_NAME = "TM-T83"
    private const val TM_T88_NAME = "TM-T88"
    private const val TM_T90_NAME = "TM-T90"
    private const val TM_T90KP_NAME = "TM-T90KP"
    private const val TM_U220_NAME = "TM-U220"
    private const val TM_U330_NAME = "TM-U330"
    private const val TM_L90_NAME = "TM-L90"
    private const val TM_H6000_NAME = "TM-H6000"
    private const val TM_T83III_NAME = "TM-T83III"
    private const val TM_T100_NAME = "TM-T100"
    private const val TM_M30II_NAME = "TM-M30II"
    private const val TS_100_NAME = "TS-100"
    private const val TM_M50_NAME = "TM-M50"


    /**
     * Each id is this base plus an offset, and getModelId returns only the offset.
     */
    private const val MODEL_ID_BASE = 100
    private const val MODEL_ID_LIMIT = 200

    private const val TM_M10_ID = MODEL_ID_BASE + 0
    private const val TM_M30_ID = MODEL_ID_BASE + 1
    private const val TM_P20_ID = MODEL_ID_BASE + 2
    private const val TM_P60_ID = MODEL_ID_BASE + 3
    private const val TM_P60II_ID = MODEL_ID_BASE + 4
    private const val TM_P80_ID = MODEL_ID_BASE + 5
    private const val TM_T20_ID = MODEL_ID_BASE + 6
    private const val TM_T60_ID = MODEL_ID_BASE + 7
    private const val TM_T70_ID = MODEL_ID_BASE + 8
    private const val TM_T81_ID = MODEL_ID_BASE + 9
    private const val TM_T82_ID = MODEL_ID_BASE + 10
    private const val TM_T83_ID = MODEL_ID_BASE + 11
    private const val TM_T88_ID = MODEL_ID_BASE + 12
    private const val TM_T90_ID = MODEL_ID_BASE + 13
    private const val TM_T90KP_ID = MODEL_ID_BASE + 14
    private const val TM_U220_ID = MODEL_ID_BASE + 15
    private const val TM_U330_ID = MODEL_ID_BASE + 16
    private const val TM_L90_ID = MODEL_ID_BASE + 17
    private const val TM_H6000_ID = MODEL_ID_BASE + 18
    private const val TM_T83III_ID = MODEL_ID_BASE + 19
    private const val TM_T100_ID = MODEL_ID_BASE + 20
    private const val TM_M30II_ID = MODEL_ID_BASE + 22
    private const val TS_100_ID = MODEL_ID_BASE + 23
    private const val TM_M50_ID = MODEL_ID_BASE + 24


    /**
     * Keys are exact names, so lookups here are case-sensitive, unlike the matching in
     * findMatchModel.
     */
    private val MODEL_ID_MAP = ArrayMap<String, Int>().also {
        it.put(TM_M10_NAME, TM_M10_ID)
        it.put(TM_M30_NAME, TM_M30_ID)
        it.put(TM_P20_NAME, TM_P20_ID)
        it.put(TM_P60_NAME, TM_P60_ID)
        it.put(TM_P60II_NAME, TM_P60II_ID)
        it.put(TM_P80_NAME, TM_P80_ID)
        it.put(TM_T20_NAME, TM_T20_ID)
        it.put(TM_T60_NAME, TM_T60_ID)
        it.put(TM_T70_NAME, TM_T70_ID)
        it.put(TM_T81_NAME, TM_T81_ID)
        it.put(TM_T82_NAME, TM_T82_ID)
        it.put(TM_T83_NAME, TM_T83_ID)
        it.put(TM_T88_NAME, TM_T88_ID)
        it.put(TM_T90_NAME, TM_T90_ID)
        it.put(TM_T90KP_NAME, TM_T90KP_ID)
        it.put(TM_U220_NAME, TM_U220_ID)
        it.put(TM_U330_NAME, TM_U330_ID)
        it.put(TM_L90_NAME, TM_L90_ID)
        it.put(TM_H6000_NAME, TM_H6000_ID)
        it.put(TM_T83III_NAME, TM_T83III_ID)
        it.put(TM_T100_NAME, TM_T100_ID)
        it.put(TM_M30II_NAME, TM_M30II_ID)
        it.put(TS_100_NAME, TS_100_ID)
        it.put(TM_M50_NAME, TM_M50_ID)
    }

    /**
     * Read once when the object initializes and never refreshed here. It is null when the asset
     * can't be read.
     */
    var cachedModels: List<PrinterModelEntity>? = EpsonModelConfig.loadAssetModels()


    @JvmStatic
    fun getModelList(): List<PrinterModelEntity> {
        val apolloModels = EpsonModelConfig.getApolloModels()
        // Only a null toggle result selects the defaults. An empty toggle list is returned
        // unchanged and then matches nothing.
        return apolloModels ?: buildDefaultModels()
    }

    @JvmStatic
    @ApiMarker
    fun preload() {
    }

    fun getModelId(modelName: String?): Int? {
        LOGGER.info("getEpsonModelConstant modelName = $modelName")
        // A null or unknown name returns null.
        val modelId = MODEL_ID_MAP[modelName] ?: return null
        // Example: "TM-T88" maps to 112, so 12 is returned.
        return modelId - MODEL_ID_BASE
    }

    fun findMatchModel(deviceName: String?): PrinterModelEntity? {
        if (deviceName == null || TextUtils.isEmpty(deviceName)) {
            return null
        }

        LOGGER.info("getMatchModel deviceName = $deviceName")

        var entity: PrinterModelEntity? = null
        // The longest matching name wins, so "TM-T83III" is preferred over "TM-T83" for a
        // TM-T83III device. On equal lengths the first entry in list order wins.
        for (printerModelEntity in getModelList()) {
            // Empty match names are skipped, because an empty string is contained in every device
            // name.
            if (TextUtils.isEmpty(printerModelEntity.matchNameValue)) {
                continue
            }

            if (deviceName.lowercase(Locale.ROOT)
                    .contains(printerModelEntity.matchNameValue!!.lowercase(Locale.ROOT)) &&
                (entity == null ||
                    printerModelEntity.matchNameValue!!.length > (entity.matchNameValue?.length ?: 0))
            ) {
                entity = printerModelEntity
            }
        }

        // Second pass, over cachedModels in order. A cached model equal to the match by == ends
        // the scan and returns the match. Before that point, the first cached model whose name
        // appears inside the match's name with a different id is returned instead. For example, a
        // match "TM-T83III" gives way to an earlier cached "TM-T83" with another id. With no match
        // or no cached list, the first-pass result stands.
        cachedModels?.let { models ->
            entity?.let { mainModel ->
                for (model in models) {
                    val entityModelName = mainModel.modelNameValue ?: ""
                    // A cached model with a null name becomes an empty string, which every name
                    // contains, so such an entry with a different id is returned.
                    val otherModelName = model.modelNameValue ?: ""
                    if (model == mainModel) {
                        return mainModel
                    }
                    if (entityModelName.lowercase(Locale.ROOT)
                            .contains(otherModelName.lowercase(Locale.ROOT)) &&
                        mainModel.modelIdValue != model.modelIdValue
                    ) {
                        // 字符串包含，并且id不同
                        return model
                    }
                }
            }
        }

        return entity
    }

    fun isEpsonDevice(printerModelEntity: PrinterModelEntity): Boolean {
        LOGGER.info("isEpsonDevice printerModelEntity = $printerModelEntity")
        // Once both fields are non-null, only the name decides the result. The id is never
        // compared with the map's value.
        if (printerModelEntity.modelIdValue == null) {
            return false
        }
        if (printerModelEntity.modelNameValue == null) {
            return false
        }

        // The name lookup is exact and case-sensitive, so a toggle entry named "tm-t88" is not
        // recognized.
        return MODEL_ID_MAP[printerModelEntity.modelNameValue] != null
    }

    /**
     * Each match name equals its model name, and list order decides which entry wins a tie in
     * findMatchModel. Each call returns a new mutable list.
     */
    fun buildDefaultModels(): MutableList<PrinterModelEntity> {
        val list = ArrayList<PrinterModelEntity>()
        list.add(PrinterModelEntity(TM_M10_ID, TM_M10_NAME, TM_M10_NAME))
        list.add(PrinterModelEntity(TM_M30_ID, TM_M30_NAME, TM_M30_NAME))
        list.add(PrinterModelEntity(TM_P20_ID, TM_P20_NAME, TM_P20_NAME))
        list.add(PrinterModelEntity(TM_P60_ID, TM_P60_NAME, TM_P60_NAME))
        list.add(PrinterModelEntity(TM_P60II_ID, TM_P60II_NAME, TM_P60II_NAME))
        list.add(PrinterModelEntity(TM_P80_ID, TM_P80_NAME, TM_P80_NAME))
        list.add(PrinterModelEntity(TM_T20_ID, TM_T20_NAME, TM_T20_NAME))
        list.add(PrinterModelEntity(TM_T60_ID, TM_T60_NAME, TM_T60_NAME))
        list.add(PrinterModelEntity(TM_T70_ID, TM_T70_NAME, TM_T70_NAME))
        list.add(PrinterModelEntity(TM_T81_ID, TM_T81_NAME, TM_T81_NAME))
        list.add(PrinterModelEntity(TM_T82_ID, TM_T82_NAME, TM_T82_NAME))
        list.add(PrinterModelEntity(TM_T83_ID, TM_T83_NAME, TM_T83_NAME))
        list.add(PrinterModelEntity(TM_T88_ID, TM_T88_NAME, TM_T88_NAME))
        list.add(PrinterModelEntity(TM_T90_ID, TM_T90_NAME, TM_T90_NAME))
        list.add(PrinterModelEntity(TM_T90KP_ID, TM_T90KP_NAME, TM_T90KP_NAME))
        list.add(PrinterModelEntity(TM_U220_ID, TM_U220_NAME, TM_U220_NAME))
        list.add(PrinterModelEntity(TM_U330_ID, TM_U330_NAME, TM_U330_NAME))
        list.add(PrinterModelEntity(TM_L90_ID, TM_L90_NAME, TM_L90_NAME))
        list.add(PrinterModelEntity(TM_H6000_ID, TM_H6000_NAME, TM_H6000_NAME))
        list.add(PrinterModelEntity(TM_T83III_ID, TM_T83III_NAME, TM_T83III_NAME))
        list.add(PrinterModelEntity(TM_T100_ID, TM_T100_NAME, TM_T100_NAME))
        list.add(PrinterModelEntity(TM_M30II_ID, TM_M30II_NAME, TM_M30II_NAME))
        list.add(PrinterModelEntity(TS_100_ID, TS_100_NAME, TS_100_NAME))
        list.add(PrinterModelEntity(TM_M50_ID, TM_M50_NAME, TM_M50_NAME))
        return list
    }
}
