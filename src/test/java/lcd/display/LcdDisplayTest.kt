/*
 * Checks what the customer display draws by decoding display.png from the app files dir after each
 * command. It counts dark pixels in rectangles of the screen and reads display.txt for the text
 * sent. The singleton is cleared before and after each test, so every test gets a display built
 * from the current AppConfig.
 */
package lcd.display

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.printer.AppConfig
import display.CustomerDisplay
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Reads the customer display's screen from the files its driver keeps.
 */
@RunWith(RobolectricTestRunner::class)
class LcdDisplayTest {
    private lateinit var display: CustomerDisplay

    @Before
    fun createDisplay() {
        // Clearing instance makes getInstance build a new display, which has drawn the welcome
        // screen before the first check.
        LcdDisplay.instance = null
        display = LcdDisplay.getInstance()!!
    }

    @After
    fun reset() {
        LcdDisplay.instance = null
        // Resetting company keeps the excluded company from the last test from hiding the display
        // in later tests.
        AppConfig.company = ""
    }

    private fun screenFile(name: String) = File(RuntimeEnvironment.getApplication().filesDir, name)

    private fun png() = screenFile("display.png").readBytes()

    private fun screen(): Bitmap = png().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /**
     * A pixel counts as dark when its red channel is under 128. Ranges include left and top and
     * exclude right and bottom.
     */
    private fun Bitmap.darkPixels(left: Int, top: Int, right: Int, bottom: Int) =
        (top until bottom).sumOf { y -> (left until right).count { x -> Color.red(getPixel(x, y)) < 128 } }

    /** The bands of rows with dark pixels between left and right; gaps under 8 rows are joined. */
    private fun Bitmap.textRows(left: Int, right: Int): Int {
        var rows = 0
        // Starting at -100 puts the first dark row more than 8 rows away, so it always opens a
        // band.
        var lastDark = -100
        for (y in 0 until height) {
            if (darkPixels(left, y, right, y + 1) > 0) {
                // A dark row more than 8 rows after the last dark one opens a new band. For
                // example, dark rows 10-20 and 25-35 give one band, while rows 10-20 and 40-50
                // give two.
                if (y - lastDark > 8) rows++
                lastDark = y
            }
        }
        return rows
    }

    @Test
    fun startShowsTheWelcomeNearTheMiddle() {
        val screen = screen()
        // The middle band needs more than 200 dark pixels, while the top 40 rows and bottom 80
        // rows must have none.
        assertTrue(screen.darkPixels(60, 60, 260, 140) > 200)
        assertEquals(0, screen.darkPixels(0, 0, 320, 40) + screen.darkPixels(0, 160, 320, 240))
    }

    @Test
    fun saleDrawsFourRowsAndClearShowsTheWelcomeAgain() {
        val welcome = png()
        // The fields are separated by semicolons, and the left and right columns each show four
        // text bands.
        display.sendCommand("lcd_sell", "可乐;2;3.00;6.00", null)
        assertEquals(4, screen().textRows(0, 90))
        assertEquals(4, screen().textRows(230, 320))
        display.sendCommand("cls", null, null)
        // Equal PNG bytes show that clearing redraws exactly the start screen.
        assertArrayEquals(welcome, png())
    }

    @Test
    fun qrCodeFillsTheCentredSquareOnly() {
        display.sendCommand("lcd_bitmap", "https://pay.example/order/1001", null)
        val screen = screen()
        // The code must land inside the 200-pixel square from (60,20) to (260,220), darkening
        // between 4000 and 36000 of its 40000 pixels, with nothing drawn around it.
        assertTrue(screen.darkPixels(60, 20, 260, 220) in 4000..36000)
        assertEquals(0, screen.darkPixels(0, 0, 60, 240) + screen.darkPixels(260, 0, 320, 240) +
                screen.darkPixels(60, 0, 260, 20) + screen.darkPixels(60, 220, 260, 240))
    }

    @Test
    fun textGoesToTheDriverAndEmptyTextLeavesTheScreen() {
        val welcome = png()
        display.sendCommand("lcd_string", "找零 4.00", null)
        // An empty text or an empty bitmap command changes neither display.txt nor the drawn
        // screen, so the earlier text stays in the file.
        display.sendCommand("lcd_string", "", null)
        display.sendCommand("lcd_bitmap", "", null)
        assertEquals("找零 4.00", screenFile("display.txt").readText())
        assertArrayEquals(welcome, png())
    }

    @Test
    fun excludedCompanyHasNoDisplay() {
        LcdDisplay.instance = null
        // With this company set, getInstance returns null instead of building a display.
        AppConfig.company = "valririoYimin F8"
        assertNull(LcdDisplay.getInstance())
    }
}
