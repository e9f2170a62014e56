/*
 * Fetches market data from the public Binance REST endpoints on the IO dispatcher and hands it to
 * callers as maps or JSON strings. get24hrStats returns parsed 24-hour ticker fields. getKlineData
 * returns a JSON array of candles with times in seconds. getRealtimePrice wraps the latest price
 * as one flat candle. Only getKlineData uses the companion cache, which every instance shares. On
 * failure, stats become an empty map, price becomes an empty string, and candles are replaced by
 * random-walk data.
 */
package io.token.talk.base.module.chart

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.net.URL
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * K线数据服务
 * 数据来源：Binance API
 * 
 * 支持真实的K线数据接口
 */
class KlineDataService {

    // K线时间间隔映射
    companion object {
        /**
         * Keys map to themselves, so a lookup only checks membership, and an unknown interval
         * falls back to "1h".
         */
        private val validIntervals = mapOf(
            "1m" to "1m",
            "5m" to "5m", 
            "15m" to "15m",
            "30m" to "30m",
            "1h" to "1h",
            "4h" to "4h",
            "1d" to "1d",
            "1w" to "1w"
        )
        
        // 缓存机制 - 避免频繁请求
        private val cache = ConcurrentHashMap<String, CachedData>()
        /**
         * Holds serialized JSON and the epoch millis it was stored; entries are overwritten but
         * never removed, so the map grows with each distinct key.
         */
        private data class CachedData(val data: String, val timestamp: Long)
    }

    /**
     * 获取24h统计数据
     */
    suspend fun get24hrStats(symbol: String): Map<String, Any> = withContext(Dispatchers.IO) {
        // Network, HTTP or parse errors are printed and become an empty map, so callers must
        // expect missing keys.
        try {
            val url = "https://api.binance.com/api/v3/ticker/24hr?symbol=$symbol"
            val response = URL(url).readText()
            val json = JSON.parseObject(response)
            
            mapOf(
                "symbol" to symbol,
                "priceChange" to json.getDouble("priceChange"),
                "priceChangePercent" to json.getDouble("priceChangePercent"),
                "lastPrice" to json.getDouble("lastPrice"),
                "highPrice" to json.getDouble("highPrice"),
                "lowPrice" to json.getDouble("lowPrice"),
                "volume" to json.getDouble("volume"),
                "quoteVolume" to json.getDouble("quoteVolume")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            emptyMap()
        }
    }

    /**
     * 获取单个交易对的K线数据
     */
    suspend fun getKlineData(symbol: String, interval: String, limit: Int): String = withContext(Dispatchers.IO) {
        // Limit is part of the key, so BTCUSDT-1h-100 and BTCUSDT-1h-200 are cached separately.
        val cacheKey = "$symbol-$interval-$limit"
        val cached = cache[cacheKey]
        
        // 缓存10秒内直接返回
        if (cached != null && System.currentTimeMillis() - cached.timestamp < 10000) {
            return@withContext cached.data
        }
        
        try {
            // The request uses the fallback interval while the cache key keeps the original
            // string.
            val validInterval = validIntervals[interval] ?: "1h"
            val url = "https://api.binance.com/api/v3/klines?symbol=$symbol&interval=$validInterval&limit=$limit"
            
            val response = URL(url).readText()
            // Each row is an array: index 0 is open time in ms, 1 to 5 are decimal strings;
            // 1700000000000 becomes 1700000000.
            val klines = JSON.parseArray(response).map { kline ->
                val k = kline as JSONArray
                mapOf(
                    "time" to (k.getLong(0) / 1000), // 毫秒转秒
                    "open" to k.getString(1).toDouble(),
                    "high" to k.getString(2).toDouble(),
                    "low" to k.getString(3).toDouble(),
                    "close" to k.getString(4).toDouble(),
                    "volume" to k.getString(5).toDouble()
                )
            }
            
            val result = JSONArray(klines).toString()
            // Only real responses are stored; fallback data is rebuilt on every failed call.
            cache[cacheKey] = CachedData(result, System.currentTimeMillis())
            result
        } catch (e: Exception) {
            e.printStackTrace()
            // 生成模拟数据兜底
            val klines = mutableListOf<Map<String, Any>>()
            val now = System.currentTimeMillis() / 1000
            // Chosen by substring, so any symbol containing BTC starts at 45000.0.
            val basePrice = when {
                symbol.contains("BTC") -> 45000.0
                symbol.contains("ETH") -> 3000.0
                symbol.contains("BNB") -> 580.0
                else -> 100.0
            }
            
            var currentPrice = basePrice
            val intervalSeconds = when (interval) {
                "1m" -> 60L
                "5m" -> 300L
                "15m" -> 900L
                "30m" -> 1800L
                "1h" -> 3600L
                "4h" -> 14400L
                "1d" -> 86400L
                "1w" -> 604800L
                else -> 3600L
            }
            
            // Runs oldest to newest: with limit 3 and 1h, times are now-7200, now-3600 and now; a
            // limit below 1 yields an empty array.
            for (i in limit - 1 downTo 0) {
                // Each step moves up to 1% either way; high and low then stretch up to 0.5% beyond
                // open and close.
                val change = (Math.random() * 0.02 - 0.01) * currentPrice
                val open = currentPrice
                val close = open + change
                
                klines.add(
                    mapOf(
                        "time" to (now - i * intervalSeconds),
                        "open" to String.format(Locale.US, "%.2f", open).toDouble(),
                        "high" to String.format(Locale.US, "%.2f", maxOf(open, close) * (1 + Math.random() * 0.005)).toDouble(),
                        "low" to String.format(Locale.US, "%.2f", minOf(open, close) * (1 - Math.random() * 0.005)).toDouble(),
                        "close" to String.format(Locale.US, "%.2f", close).toDouble(),
                        "volume" to (500000 + Math.random() * 1000000).toLong()
                    )
                )
                // The next candle opens at the unrounded close, keeping the walk continuous.
                currentPrice = close
            }
            
            JSONArray(klines as List<Any>).toString()
        }
    }    
    /**
     * 获取单个交易对的实时价格数据
     */
    suspend fun getRealtimePrice(symbol: String): String = withContext(Dispatchers.IO) {
        return@withContext try {
            val url = "https://api.binance.com/api/v3/ticker/price?symbol=$symbol"
            val response = URL(url).readText()
            val json = JSON.parseObject(response)
            // The price fills all four OHLC fields with volume 0, so it can be appended as a
            // candle.
            val price = json.getDouble("price")
            
            val result = mapOf(
                "time" to (System.currentTimeMillis() / 1000),
                "close" to price,
                "open" to price,
                "high" to price,
                "low" to price,
                "volume" to 0
            )
            JSONObject(result).toString()
        } catch (e: Exception) {
            // An empty string is not valid JSON, so callers must check before parsing.
            e.printStackTrace()
            ""
        }
    }
}
