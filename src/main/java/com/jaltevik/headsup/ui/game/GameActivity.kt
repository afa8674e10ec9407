/*
 * Runs one round of a tilt-to-answer word game: accelerometer and magnetometer readings become two
 * angles, and tilting one way scores the shown word as correct while tilting the other way passes
 * it. onCreate calls initContent, which reads the round length and word list from the intent,
 * picks the first word and registers for sensor events. The first qualifying tilt calls getReady,
 * whose audio completion starts a three-second preparation countdown; that countdown starts the
 * main timer and enables scoring. Scoring is a small state machine over isNewWord,
 * isProcessingEvent and waitingForNeutral: a tilt records the word and queues the next, and the
 * phone must return to a neutral angle before another word can score. When only one sensor has
 * reported, or reading the angles throws, the raw z value of the event is used instead; when the
 * main timer ends the correct and passed lists go to CategoriesActivity, and pausing at any point
 * stops timers and sound and finishes the screen.
 */
package com.jaltevik.headsup.ui.game

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.jaltevik.headsup.R
import com.jaltevik.headsup.databinding.ActivityGameBinding
import com.jaltevik.headsup.ui.categories.CategoriesActivity
import com.jaltevik.headsup.utils.GameParameters
import com.jaltevik.headsup.utils.Utilities
import com.jaltevik.rommonutils.firebase.Analytics

import java.util.Random

/**
 * Main screen where the game action is. :)
 */
class GameActivity : AppCompatActivity(), View.OnClickListener, SensorEventListener {
    lateinit var binding: ActivityGameBinding
    /**
     * Latest accelerometer and magnetometer value arrays; both must be non-null before getDegrees
     * can build a rotation matrix.
     */
    private var mGravity: FloatArray? = null
    private var mGeomagnetic: FloatArray? = null
    private var accelerometer: Sensor? = null

    private var magnetometer: Sensor? = null
    private lateinit var sensorManager: SensorManager

    /**
     * Set while a scored result is on screen; it stops both sensor paths from scoring again until
     * resetUI or a neutral reading clears it.
     */
    private var isProcessingEvent = false
    /**
     * True while the shown word may still be scored; each scoring method clears it so one tilt
     * scores one word.
     */
    private var isNewWord = false
    /**
     * Set after a score; only while it is true does a neutral-angle reading re-arm isNewWord.
     */
    private var waitingForNeutral = false
    /**
     * Set by the flip listener and cleared on each score, so resetUI flips the card again only
     * after a score.
     */
    private var flipped = false

    private lateinit var correctWords: ArrayList<String>
    private lateinit var incorrectWords: ArrayList<String>

    private var preparationTimer: CountDownTimer? = null
    /**
     * Length of the preparation countdown; with one-second ticks it drives the digits taken from
     * time.
     */
    private val PREPARATION_TIME_IN_MILLIS = 3000
    /**
     * Countdown digit; each preparation tick decrements it before display, so starting at 4 the
     * first tick shows 3, and onFinish puts it back to 4.
     */
    var time = 4
    /**
     * True only while the main timer runs; both scoring paths check it.
     */
    var startTime = false
    /**
     * Guards the sound, vibration and word bookkeeping so a run of readings within one tilt
     * records the word once.
     */
    private var soundAlreadyPlayed: Boolean = false
    private var mainTimer: CountDownTimer? = null
    private lateinit var currentWord: String

    private lateinit var correctText: String
    private lateinit var incorrectText: String

    private var words: ArrayList<String>? = null

    /**
     * Round length in milliseconds, set by setGameTime from duration; 60 seconds gives 60000, the
     * main timer's starting value.
     */
    private var millisecondsLeft: Int = 0

    /**
     * Set once getReady runs so later tilts do not restart the get-ready audio.
     */
    private var prepareTime = false
    /**
     * Round length in seconds from the intent; also logged to analytics and passed on with the
     * results.
     */
    private var duration = 0
    private lateinit var timeEndedMessage: String

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fullscreen, keep-screen-on and hidden navigation keep the display awake and unobstructed
        // for the round, since play is driven by sensors rather than touches.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // The binding must exist before initContent, which reaches every view through it.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_game
        )
        initContent()
        initListener()
        binding.answerCardLayout.flipCard.alpha = 1f
        Analytics.logEvent("Open", Bundle().apply { putString("page", "Game Activity") })
    }

    private fun initContent() {
        Utilities.setGradient(
            binding.answerCardLayout.flipCard,
            GradientDrawable.Orientation.TOP_BOTTOM,
            "#2E6CFF",
            "#59B3FF"
        )
        // Defaults to 60 seconds when the extra is absent.
        duration = intent.getIntExtra("duration", 60)
        // May be null, in which case changeWord picks nothing.
        words = intent.getStringArrayListExtra("wordsArray")
        timeEndedMessage = resources.getString(R.string.time_is_up)
        // The listener marks the card as flipped and hides the card background; resetUI and the
        // neutral branch of notSupportedSensors read flipped to decide whether to flip again.
        binding.cardFlipView.setOnFlipListener { _, _ ->
            flipped = true
            binding.cardBg.visibility = View.INVISIBLE
        }
        // Order matters: duration must be read before setGameTime, the word list before
        // changeWord, and the sensor manager created before listeners are registered.
        setGameTime()
        initializeText()
        Utilities.initializeSoundEffects(this)
        initializeSensors()
        // Picks the first word before any tilt so the preparation timer can show it.
        changeWord()
        registerSensorListeners()
    }

    private fun initListener() {
        binding.homeBtn.setOnClickListener(this)
    }

    /**
     * Either sensor may be null on devices that lack it, leaving mGravity or mGeomagnetic unset so
     * every event goes through notSupportedSensors.
     */
    private fun initializeSensors() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }

    /**
     * Runs from initContent and again from onResume; onPause and onDestroy unregister.
     */
    private fun registerSensorListeners() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI)
    }

    /**
     * Fresh lists for the round; scoring appends to them and the main timer's finish sends them
     * with the results.
     */
    private fun initializeText() {
        correctWords = ArrayList()
        incorrectWords = ArrayList()

        correctText = resources.getString(R.string.correct)
        incorrectText = resources.getString(R.string.incorrect)
    }



    /**
     * Only the home button is wired; it opens the categories screen and closes this one.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.homeBtn -> {
                startActivity(Intent(this, CategoriesActivity::class.java))
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        registerSensorListeners()
    }

    /**
     * Cancels both countdowns and stops Utilities.mPlayer if it is playing; MediaPlayer.isPlaying
     * and stop throw IllegalStateException in some player states, which is caught so pausing still
     * completes.
     */
    private fun stopAll() {
        preparationTimer?.cancel()
        mainTimer?.cancel()
        try {
            if (Utilities.mPlayer?.isPlaying == true) {
                Utilities.mPlayer?.stop()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sensorManager.unregisterListener(this)
    }

    /**
     * Leaving the screen ends the round: sensors and sound stop, and unless the timer already
     * shows 00:00 the categories screen is opened; the activity finishes either way.
     */
    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
        stopAll()

        // Once the main timer's onFinish sets 00:00, the results intent comes from the buzzer's
        // completion listener instead, so no second CategoriesActivity is started here.
        if (binding.timer.text.toString() != "00:00") {
            startActivity(Intent(this, CategoriesActivity::class.java))
        }
        finish()
    }

    /**
     * Runs once per screen, guarded by prepareTime; the countdown starts only when the get-ready
     * clip ends, through the completion listener set on Utilities.mPlayer right after playAudio.
     */
    private fun getReady() {
        prepareTime = true
        // Get Ready to Start
        Utilities.playAudio(this, R.raw.get_ready)
        binding.word.text = resources.getString(R.string.device_ready)
        zoomAnimation("zoomOut")
        Utilities.mPlayer.setOnCompletionListener { startPreparationTimer() }
    }

    /**
     * Each event first updates the stored readings; with both present, the angles from getDegrees
     * pick between correct, pass and back-to-neutral. Until both are present, or if an exception
     * is thrown, notSupportedSensors decides from the event's raw z value.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (!allSensorsWorking(event)) {
            notSupportedSensors(event)
            return
        }
        try {
            // A failed rotation matrix drops this reading without scoring.
            val degrees = getDegrees() ?: return
            val rollDegree = degrees.first
            // pitchDegree here holds the orientation[2] angle, the second element of the pair
            // built in getDegrees.
            val pitchDegree = degrees.second

            // The first reading in this band starts the get-ready sequence; prepareTime keeps it
            // from firing again.
            if (pitchDegree in -90..-50 && !prepareTime) {// from Neutral Position to Up Position and back to Down Position
                getReady()
                return
            }


            // No scoring before the preparation countdown ends or while a result is being shown.
            if (startTime && !isProcessingEvent) {

                // Readings are ignored unless the first pair value (orientation[1]) stays within
                // ±OUT_OF_POSITION_PITCH_DEGREE, so sideways tilts do not score.
                if (rollDegree > -GameParameters.OUT_OF_POSITION_PITCH_DEGREE && rollDegree < GameParameters.OUT_OF_POSITION_PITCH_DEGREE) {

                    when {
                        // Branches are tried in order, so if the two scoring ranges overlap a
                        // reading counts as correct. This path only restores flags on neutral;
                        // resetUI, run 500 ms after a score, restores the card.
                        pitchDegree < GameParameters.CORRECT_ROLL_DEGREE && pitchDegree > -160 && isNewWord -> {
                            processCorrectEvent()
                        }
                        pitchDegree > GameParameters.INCORRECT_ROLL_DEGREE && pitchDegree < -25 && isNewWord -> {
                            processIncorrectEvent()
                        }
                        // For example, after a correct tilt a reading of -90 falls in this band
                        // and lets the next tilt score.
                        pitchDegree in -110..-75 && waitingForNeutral -> {
                            // back to the beginning of the phone , ready to get another word
                            waitingForNeutral = false
                            isNewWord = true
                            isProcessingEvent = false

                        }
                    }


                }

            }


        } catch (e: Exception) {
            // Any failure while reading angles falls back to the z-value path so the round can
            // continue.
            Log.e("GameActivity", "Exception in onSensorChanged", e)
            notSupportedSensors(event)
        }


    }

    /**
     * Fallback that reads values[2] of whichever sensor sent the event, using fixed thresholds
     * instead of angles; it returns true in every case and both callers ignore the result.
     */
    private fun notSupportedSensors(event: SensorEvent): Boolean {
        val z: Float = event.values[2]
        // A negative z starts the get-ready sequence once, as the angle path does.
        if (z < 0 && !prepareTime) {// from Neutral Position to Up Position and back to Down Position
            getReady()
        }
        if (startTime && !isProcessingEvent) {
            // Both scoring branches need isNewWord, so each word scores once until a neutral
            // reading re-arms it.
            if (z < -4 && z < -8 && isNewWord) {// from Neutral Position to Down Position
                processCorrectEvent()
            } else if (z > 6 && z < 10 && isNewWord) { // from Neutral Position to Up Position
                processIncorrectEvent()
            } else if (z >= -2f && z <= 2f && waitingForNeutral) {
                // back to the beginning of the phone , ready to get another word
                isNewWord = true
                waitingForNeutral = false
                isProcessingEvent = false
                // Reset the text views to their initial state
                Utilities.setGradient(
                    binding.answerCardLayout.flipCard,
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    "#2E6CFF",
                    "#59B3FF"
                )
                // Unlike the angle path, this neutral branch also restores the card: blue
                // gradient, a flip back if a score cleared flipped, and the current word shown
                // again.
                if (!flipped) {
                    binding.cardFlipView.flipTheView()
                    binding.cardBg.visibility = View.VISIBLE
                }
                binding.resultWord.visibility = View.INVISIBLE
                binding.word.visibility = View.VISIBLE
                // Guards the case where no word was ever picked, as with an empty or missing word
                // list.
                if (this::currentWord.isInitialized) {
                    binding.word.text = currentWord
                }
                soundAlreadyPlayed = false
            }
        }
        return true
    }

    /**
     * Stores the latest array for the sensor that sent the event and reports true only once both
     * an accelerometer and a magnetometer reading have been seen; any other sensor type returns
     * false.
     */
    private fun allSensorsWorking(event: SensorEvent): Boolean {
        if (event.values == null) {
            return false
        }

        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> mGravity = event.values
            Sensor.TYPE_MAGNETIC_FIELD -> mGeomagnetic = event.values
            else -> return false
        }
        if (mGravity != null) {
            if (mGeomagnetic != null) {
                return true
            }
        }
        return false
    }

    /**
     * Converts two orientation angles from radians to whole degrees; for example orientation[1] of
     * -1.0 rad becomes -57.3 and rounds to -57. The pair holds the orientation[1] degrees first
     * and the orientation[2] degrees second.
     */
    private fun getDegrees(): Pair<Int, Int>? {
        val R = FloatArray(9)
        // Both arrays are non-null here because allSensorsWorking returned true first;
        // getRotationMatrix returns false when it cannot derive a matrix, and null makes the
        // caller skip the event.
        val success = SensorManager.getRotationMatrix(R, null, mGravity, mGeomagnetic)
        if (!success) {
            return null
        }
        val orientation = FloatArray(9)
        // getOrientation fills azimuth, pitch and roll, in radians, into the first three slots.
        SensorManager.getOrientation(R, orientation)
        val radianRotationLeftRight = orientation[2]
        val radianRotationUpDown = orientation[1]
        val rollDegree = Math.round(Math.toDegrees(radianRotationLeftRight.toDouble())).toInt()
        val pitchDegree = Math.round(Math.toDegrees(radianRotationUpDown.toDouble())).toInt()
        return Pair(pitchDegree, rollDegree)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}


    private fun setGameTime() {
        millisecondsLeft = duration * MILLIS_IN_A_SECOND
    }

    /**
     * Green gradient used as the flipCard background for a correct answer
     */
    private val correctGradient: GradientDrawable by lazy {
        // Created on the first correct answer and reused afterwards, so the same drawable instance
        // becomes the card background each time.
        createGradient("#58CB4A", "#9CFF75")
    }

    /**
     * Create a gradient drawable with the specified start and end colors.
     *
     * @param startColor The start color of the gradient.
     * @param endColor   The end color of the gradient.
     * @return The created gradient drawable.
     */
    private fun createGradient(
        startColor: String,
        endColor: String
    ): GradientDrawable {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse; the only
        // caller passes fixed hex literals.
        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor(startColor),
                Color.parseColor(endColor)
            )
        )
    }


    /**
     * Locks scoring and shows the correct label; on the first call per tilt it records the current
     * word, picks the next one and schedules resetUI to show it, while soundAlreadyPlayed keeps
     * that bookkeeping to once until resetUI clears it.
     */
    private fun processCorrectEvent() {
        isProcessingEvent = true
        isNewWord = false
        waitingForNeutral = true
        binding.word.visibility = View.INVISIBLE
        binding.resultWord.visibility = View.VISIBLE
        binding.resultWord.text = correctText
        binding.resultWord.setTextColor(Color.parseColor("#008E45"))
        binding.answerCardLayout.flipCard.background = correctGradient
        if (!soundAlreadyPlayed) {
            // Clearing flipped makes resetUI flip the card again.
            flipped = false
            vibrateDevice()
            Utilities.playAudio(this, R.raw.correct_chime)
            soundAlreadyPlayed = true
            // Picks a word first when none was ever set, so the adds below have a value.
            if (!this::currentWord.isInitialized) {
                changeWord()
            }
            // The word goes into both the round's correct list and the shared
            // Utilities.wordsAppeared list before the next word replaces it.
            correctWords.add(currentWord)
            Utilities.wordsAppeared.add(currentWord)

            zoomAnimation("zoomIn")
            // Must run before the delayed resetUI, which reads currentWord to display the new
            // word.
            changeWord()
            // The 500 ms delay keeps the result label visible before resetUI swaps back; the
            // Handler uses the main looper so views are touched on the main thread.
            Handler(mainLooper).postDelayed({
                resetUI()
            }, 500L)
        }
    }

    /**
     * Same sequence as processCorrectEvent with the pass label, orange gradient and pass sound,
     * recording into incorrectWords, but without the check that a word was ever picked.
     */
    private fun processIncorrectEvent() {
        isProcessingEvent = true
        isNewWord = false
        waitingForNeutral = true
        binding.word.visibility = View.INVISIBLE
        binding.resultWord.visibility = View.VISIBLE
        binding.resultWord.text = incorrectText
        binding.resultWord.setTextColor(Color.parseColor("#F8EA21"))
        Utilities.setGradient(
            binding.answerCardLayout.flipCard,
            GradientDrawable.Orientation.TOP_BOTTOM,
            "#FF8A27",
            "#FFAA52"
        )
        if (!soundAlreadyPlayed) {
            flipped = false
            vibrateDevice()
            Utilities.playAudio(this, R.raw.pass)
            soundAlreadyPlayed = true
            incorrectWords.add(currentWord)
            Utilities.wordsAppeared.add(currentWord)

            zoomAnimation("zoomIn")
            changeWord()
            Handler(mainLooper).postDelayed({
                resetUI()
            }, 500L)
        }
    }


    /**
     * Reset the UI to the initial state.
     */
    private fun resetUI() {
        binding.resultWord.visibility = View.INVISIBLE
        binding.word.visibility = View.VISIBLE
        binding.word.text = currentWord
        Utilities.setGradient(
            binding.answerCardLayout.flipCard,
            GradientDrawable.Orientation.TOP_BOTTOM,
            "#2E6CFF",
            "#59B3FF"
        )
        if (!flipped) {
            binding.cardFlipView.flipTheView()
            binding.cardBg.visibility = View.VISIBLE
        }
        // Clearing both flags lets the next tilt score once a neutral reading sets isNewWord
        // again.
        soundAlreadyPlayed = false
        isProcessingEvent = false
    }


    /**
     * Function to change the word that is displayed
     *
     */
    private fun changeWord() {
        // Draws a word uniformly and removes it so it cannot repeat; with [A, B, C] and nextInt(3)
        // = 1, B is shown and the list becomes [A, C]. remove deletes the first equal entry, and
        // an empty or null list leaves currentWord at its last value.
        val random = Random()
        words?.let {
            if (it.isNotEmpty()) {
                val randomInt = random.nextInt(it.size)
                currentWord = it[randomInt]
                it.remove(currentWord)
            }
        }
    }

    /**
     * Function to simulate vibration
     */
    private fun vibrateDevice() {
        // From API 31 the vibrator comes from VibratorManager, earlier from the older service;
        // from API 26 a 200 ms one-shot effect at default amplitude is used, otherwise the plain
        // 200 ms call. Devices without a vibrator are skipped.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = this.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        // Check if the device has a vibrator
        if (vibrator.hasVibrator()) {
            // Vibrate the device
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        200L,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )     // New API
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(200L) // deprecated
            }

        }

    }

    /**
     * Function to start the timer
     */
    private fun startPreparationTimer() {
        // Counts down PREPARATION_TIME_IN_MILLIS in one-second ticks; each tick plays the count
        // sound, vibrates and shows the decremented time in a large size, and onFinish restores
        // the word view, arms scoring and starts the main round.
        preparationTimer = object : CountDownTimer(
            PREPARATION_TIME_IN_MILLIS.toLong(),
            MILLIS_IN_A_SECOND.toLong()
        ) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                Utilities.playAudio(this@GameActivity, R.raw.count_dwon)
                vibrateDevice()
                zoomAnimation("zoomOut")
                time--
                binding.word.visibility = View.INVISIBLE
                binding.resultWord.visibility = View.VISIBLE
                binding.resultWord.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.intuit.ssp.R.dimen._70ssp)
                )
                binding.resultWord.text = time.toString()

            }

            override fun onFinish() {
                try {
                    binding.resultWord.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(com.intuit.ssp.R.dimen._40ssp)
                    )
                    // Setting startTime here is what lets the sensor callbacks begin scoring.
                    startTime = true
                    binding.word.visibility = View.VISIBLE
                    binding.resultWord.visibility = View.INVISIBLE
                    if (!this@GameActivity::currentWord.isInitialized) {
                        changeWord()
                    }
                    binding.word.text = currentWord
                    // Flips the card to reveal the first word as the round begins.
                    binding.cardFlipView.flipTheView()
                    isNewWord = true
                    waitingForNeutral = false
                    isProcessingEvent = false
                    startMainTimer()
                    // The timer has already finished; clearing the reference lets stopAll skip it.
                    if (preparationTimer != null) {
                        preparationTimer!!.cancel()
                        preparationTimer = null
                    }
                    time = 4
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        preparationTimer?.start()

    }

    /**
     * Function to start the main timer
     */
    private fun startMainTimer() {
        // Counts down millisecondsLeft with one-second ticks that update the clock through
        // updateTimer; onFinish stops scoring, logs the round, plays the buzzer and, once the
        // buzzer ends, opens CategoriesActivity with the results.
        mainTimer = object : CountDownTimer(millisecondsLeft.toLong(), MILLIS_IN_A_SECOND.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                updateTimer(millisUntilFinished)
            }

            override fun onFinish() {
                startTime = false
                // onPause checks for this exact text to tell a finished round from an abandoned
                // one.
                binding.timer.text = "00:00"
                // log game
                val gameBundle = Bundle().apply {
                    // Bundle has no duration property, so this reads the activity's field: 60
                    // gives duration_60. The words entry is correct plus passed, so 5 + 3 gives
                    // words_8.
                    putString("duration", "duration_$duration")
                    putString("category", "category_${Utilities.category}")
                    putString(
                        "words",
                        "words_${
                            (correctWords?.size ?: 0) + (incorrectWords?.size ?: 0)
                        }"
                    )
                }
                Analytics.logEvent("Game", gameBundle)

                binding.answerCardLayout.flipCard.setBackgroundColor(Color.RED)
                Utilities.playAudio(this@GameActivity, R.raw.round_end_buzzer)
                // Results are sent only after the buzzer clip completes, and the time-low loop is
                // stopped first.
                Utilities.mPlayer.setOnCompletionListener {
                    Utilities.countPlayer.stop()
                    val intent = Intent(this@GameActivity, CategoriesActivity::class.java)
                    intent.putExtra("show", "result")
                    intent.putExtra("gameDuration", duration)
                    intent.putStringArrayListExtra("correctArray", correctWords)
                    intent.putStringArrayListExtra("incorrectArray", incorrectWords)
                    startActivity(intent)
                }
                binding.word.setTextColor(Color.WHITE)
                binding.resultWord.visibility = View.INVISIBLE
                binding.word.visibility = View.VISIBLE


                vibrateDevice()
                binding.word.text = timeEndedMessage
                ValueAnimator.ofFloat(1.4f, 2.2f).apply {
                    // Inside ValueAnimator.apply, duration resolves to the animator's property, so
                    // this sets a 500 ms animation and leaves the round length unchanged.
                    duration = 500
                    addUpdateListener {
                        binding.resultWord.scaleX = it.animatedValue as Float
                        binding.resultWord.scaleY = it.animatedValue as Float
                    }
                    // One repeat in REVERSE mode grows the scale from 1.4 to 2.2 and back once.
                    repeatCount = 1
                    repeatMode = ValueAnimator.REVERSE
                    start()
                }
            }
        }
        mainTimer?.start()
    }


    /**
     * Seconds are truncated. For example, 59 500 ms shows "00:59" and 9 400 ms shows "00:09". In
     * the last ten seconds of the final minute, each tick releases the previous time_low_loop
     * player and creates and starts a new one.
     */
    private fun updateTimer(milliseconds: Long) {
        // Formats the clock as MM:SS; 125000 ms gives 125 seconds, 2 minutes and 5 remaining,
        // shown as 02:05.
        val seconds = milliseconds / MILLIS_IN_A_SECOND
        val minutes = seconds / 60
        val remainingSeconds = (seconds % 60).toInt()
        val minutesString = String.format("%02d", minutes)
        if (minutesString.toInt() == 0) {
            val secondsString = String.format("%02d", remainingSeconds)
            if (secondsString.toInt() < 10) {
                Utilities.countPlayer.release()
                Utilities.countPlayer =
                    MediaPlayer.create(this, R.raw.time_low_loop) // select music file
                Utilities.countPlayer.start()
            }
        }

        binding.timer.text =
            "${String.format("%02d", minutes)}:${String.format("%02d", remainingSeconds)}"
    }

    /**
     * Animators that zoom the result word in and out
     */
    private val zoomInAnimator: ValueAnimator by lazy {
        // Created on first use and reused for every later zoom; both animators scale resultWord
        // between 1 and 1.8 over 500 ms.
        ValueAnimator.ofFloat(1f, 1.8f).apply {
            duration = 500
            addUpdateListener {
                binding.resultWord.scaleX = it.animatedValue as Float
                binding.resultWord.scaleY = it.animatedValue as Float
            }
        }
    }

    private val zoomOutAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1.8f, 1f).apply {
            duration = 500
            addUpdateListener {
                binding.resultWord.scaleX = it.animatedValue as Float
                binding.resultWord.scaleY = it.animatedValue as Float
            }
        }
    }

    /**
     * Any string other than "zoomIn" selects the zoom-out animator.
     */
    private fun zoomAnimation(zoom: String) {
        val animator = when (zoom) {
            "zoomIn" -> zoomInAnimator
            else -> zoomOutAnimator
        }
        animator.start()
    }


    /**
     * Every finish, including those from onClick and onPause, plays the slide transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }


    companion object {
        /**
         * Tick interval for both timers and the factor for seconds-to-milliseconds conversion.
         */
        private const val MILLIS_IN_A_SECOND = 1000
    }
}
