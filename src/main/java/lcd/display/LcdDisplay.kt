/*
 * Renders screens for a small customer-facing display as 320-pixel-wide RGB_565 bitmaps and hands
 * each one to the display driver. The companion getInstance lazily builds one shared instance, or
 * returns null for one company configuration. The constructor configures the driver and shows the
 * welcome text at once. sendCommand is the entry point: it dispatches on a command name to the
 * welcome screen, a four-row label/value table for sale or payment data, a raw string, or a
 * centered image built from the content. All drawing shares one TextPaint, so drawCenteredText
 * puts size and typeface back, and drawItemLines sets alignment before each draw.
 */
package lcd.display

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint

import cn.valririo.www.app.ManagerApp
import cn.valririo.www.valririo_pos_android_new.valririoYimin.R

import com.google.zxing.client.android.encode.QuickQRcodeEncoder

import app.printer.AppConfig

import resources.ResourceUtils

import driver.DisplayDriver

import display.CustomerDisplay

import log.Logger

class LcdDisplay private constructor() : CustomerDisplay {

    companion object {
        /**
         * Set only by getInstance; sendCommand checks it and does nothing while it is null.
         */
        @JvmField
        var instance: LcdDisplay? = null

        @JvmStatic
        fun getInstance(): CustomerDisplay? {
            // A company string containing valririoYimin gets null and no instance is created, so
            // callers must handle a null display; any other value reuses or creates the single
            // instance.
            return when {
                AppConfig.company.contains("valririoYimin") -> {
                    Logger.i("F8不初始化小副屏")
                    null
                }

                else -> {
                    if (instance == null) {
                        instance = LcdDisplay()
                    }
                    instance
                }
            }
        }
    }

    private var driver: DisplayDriver = DisplayDriver.getInstance(ManagerApp.getInstance())
    private var commandBuffer: StringBuffer? = null
    private var model = "s2"
    private var allAmountLabel = ResourceUtils.getString(R.string.lcd_all_amount)
    private var welcomeStr = ResourceUtils.getString(R.string.dsp_welcome)
    private val sellHeaders = arrayOf(
        ResourceUtils.getString(R.string.lcd_name),
        ResourceUtils.getString(R.string.qty),
        ResourceUtils.getString(R.string.lcd_amount),
        ResourceUtils.getString(R.string.lcd_all_amount)
    )
    /**
     * Row labels for payment data; the first is a fixed literal rather than a resource string.
     */
    private val payHeaders = arrayOf(
        "总数",
        ResourceUtils.getString(R.string.have_to_pay),
        ResourceUtils.getString(R.string.lcd_real_take),
        ResourceUtils.getString(R.string.change)
    )
    private var textPaint: TextPaint

    init {
        // Driver options and model are set before drawCenteredText below sends the first bitmap.
        driver.setOption(1)
        driver.setOption(4)
        driver.setModel(28)
        // The 36 px monospace black defaults are what drawItemLines draws with; drawCenteredText
        // changes them only while it draws.
        textPaint = TextPaint()
        textPaint.apply {
            textSize = 36f
            color = Color.BLACK
            textAlign = Paint.Align.LEFT
            clearShadowLayer()
            typeface = Typeface.MONOSPACE
            hinting = Paint.HINTING_ON
            isSubpixelText = true
        }
        drawCenteredText(welcomeStr)
    }

    /**
     * Draws one line of 48 px bold text centered at x = 160 on a white 320x240 frame, without
     * wrapping, then sends the frame to the driver.
     */
    private fun drawCenteredText(text: String) {
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)

        val measureNum = FloatArray(2)

        textPaint.textSize = 48f
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.textAlign = Paint.Align.CENTER

        textPaint.breakText(text, 0, text.length, true, 320f, measureNum)

        canvas.drawText(text, 160f, (240 - measureNum[1]) / 2, textPaint)
        canvas.apply {
            save()
            restore()
        }

        // Restores the table defaults, since textPaint is shared with drawItemLines.
        textPaint.textSize = 36f
        textPaint.typeface = Typeface.MONOSPACE
        bitmap?.run {
            driver.showBitmap(this)
        }
    }

    /**
     * Splits values on ';' and draws one row per header, with the label left-aligned at x = 10 and
     * the value right-aligned at x = 310; values needs at least as many parts as there are
     * headers, and extra parts are ignored.
     */
    private fun drawItemLines(headers: Array<String>, values: String) {
        val items = values.split(";".toRegex()).toTypedArray()

        val bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)

        //计算空格
        val mRectText = Rect()
        // Row height comes from the bounds of a sample mixing CJK and digits at the current 36 px
        // size. With a height of 30, marginBottom is (240 - 90 - 20) / 3 ≈ 43.3, so baselines fall
        // at about 50, 123, 197 and 270, and the fourth row still fits the 320 px frame.
        textPaint.getTextBounds("测试123", 0, "测试123".length, mRectText)
        val height = mRectText.height()
        val blockHeight = 20f
        val marginBottom = (240 - height * 3 - blockHeight) / 3

        headers.forEachIndexed { index, s ->
            val y = height * (index + 1) + blockHeight + if (index > 0) {
                marginBottom * index
            } else {
                0f
            }

            textPaint.textAlign = Paint.Align.LEFT
            canvas.drawText(s, 10f, y, textPaint)
            textPaint.textAlign = Paint.Align.RIGHT
            var value = items[index]
            // Keeps only the leading characters that fit in 220 px, so a right-aligned value spans
            // at most x = 90 to 310 and long text is cut, not wrapped.
            value = value.substring(0, textPaint.breakText(value, true, 220f, null))
            canvas.drawText(value, 310f, y, textPaint)
        }

        canvas.apply {
            save()
            restore()
        }
        bitmap?.run {
            driver.showBitmap(this)
        }
    }

    /**
     * Unknown command names only log; lcd_sell and lcd_pay_data need non-null content.
     */
    override fun sendCommand(
        cmd: String,
        cmdContent: String?,
        cmdExt: String?
    ) {
        if (instance == null) {
            return
        }

        Logger.i("sendDspCmd argsType = $cmd, argsNum = $cmdContent, light = $cmdExt")

        commandBuffer = StringBuffer(10).apply {
            this.append(27.toChar())
        }
        when (cmd) {
            "init", "cls" -> {
                showWelcome(false)
            }
            "lcd_sell" -> {
                showSellData(cmdContent!!)
            }
            "lcd_pay_data" -> {
                showPayData(cmdContent!!)
            }
            "lcd_string" -> {
                // Null or empty content leaves the screen unchanged.
                if (cmdContent.isNullOrEmpty()) return
                driver.showString(cmdContent)
            }
            "lcd_bitmap" -> {
                if (cmdContent.isNullOrEmpty()) return
                val qrCodeBitmap =
                    QuickQRcodeEncoder.b(cmdContent, 200)
                val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.WHITE)

                // Centers whatever size comes back; a 200x200 result lands at (60, 20).
                canvas.drawBitmap(
                    qrCodeBitmap,
                    (320 - qrCodeBitmap.width) / 2f,
                    (240 - qrCodeBitmap.height) / 2f,
                    null
                )
                // Recycled only after drawBitmap has copied its pixels into the frame, so it must
                // not be used past this point.
                qrCodeBitmap.recycle()

                canvas.apply {
                    save()
                    restore()
                }

                bitmap?.run {
                    driver.showBitmap(bitmap)
                }

                return
            }
        }
    }

    override fun release() {

    }

    private fun showPayData(cmdContent: String) {
        drawItemLines(payHeaders, cmdContent)
    }

    private fun showSellData(value: String) {
        drawItemLines(sellHeaders, value)
    }

    fun showWelcome(forceShowConnected: Boolean) {
        // Redraws the same centered welcome text shown on construction.
        drawCenteredText(welcomeStr)
    }
}
