/*
 * Turns camera frames into selfie guidance by running a TensorFlow Lite face detector and judging
 * the single detected face against an on-screen frame. processSelfieFrame gets a bitmap from the
 * frame and hands it to detectFace. detectFace runs detect, whose raw output decodeOutput turns
 * into boxes with landmarks and head angles through anchor decoding, non-maximum suppression and
 * getBoundingBox. The boxes are mapped to view pixels, optionally scored with the previous frame's
 * results, and classified by calculateHint. The interpreter is created asynchronously, so frames
 * that arrive before it exists yield no detections; previousResults carries raw results from one
 * frame to the next.
 */
package com.sdk.getidlib.helpers.facedetection

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tflite.java.TfLite
import com.otaliastudios.cameraview.frame.Frame
import com.sdk.getidlib.app.common.objects.Localization
import com.sdk.getidlib.app.common.objects.TranslationKey
import com.sdk.getidlib.helpers.getDocumentBitmapCameraExperimentalMode
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import org.tensorflow.lite.DataType
import org.tensorflow.lite.InterpreterApi
import org.tensorflow.lite.support.common.ops.CastOp
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp

class FaceDetector constructor(
    context: Context,
) {
    /**
     * TfLite.initialize readies the Play services TensorFlow Lite runtime; because init touches
     * this value, the task starts as soon as the object is built.
     */
    private val initializeTask: Task<Void> by lazy { TfLite.initialize(context) }
    /**
     * Assigned only in the success listener below, so every use must go through the isInitialized
     * check in detectFace.
     */
    private lateinit var model: InterpreterApi
    private val imageProcessor: ImageProcessor
    private val anchors: List<List<Float>>
    /**
     * Holds the previous frame's detections in normalized model coordinates, not view coordinates,
     * so auto-capture scoring can compare two consecutive frames.
     */
    private var previousResults: List<BoundingBox> = emptyList()

    init {
        // Listeners run later, after the constructor returns, so the model may be missing for the
        // first frames; on failure it is never assigned and detection stays empty.
        initializeTask.addOnSuccessListener {
            // FROM_SYSTEM_ONLY makes the interpreter use the runtime provided by Play services
            // rather than one bundled with the app.
            val options = InterpreterApi.Options()
                .setRuntime(InterpreterApi.Options.TfLiteRuntime.FROM_SYSTEM_ONLY)

            model = InterpreterApi.create(
                loadModelFile(context.assets, "face_detection_short_range.tflite"),
                options
            )
        }.addOnFailureListener { e ->
            Log.e("Interpreter", "Cannot initialize tflite interpreter", e)
        }
        // Resizes every input to 128x128 and divides pixel values by 255, so a channel value of
        // 255 becomes 1.0 and 0 stays 0.0, as float32.
        imageProcessor = ImageProcessor.Builder()
            .add(ResizeOp(128, 128, ResizeOp.ResizeMethod.BILINEAR))
            .add(NormalizeOp(0.0f, 255.0f))
            .add(CastOp(DataType.FLOAT32))
            .build()
        // Computed once; anchor index b must line up with box and score index b in the model
        // output for decoding to work.
        anchors = generateAnchors(SSD_OPTIONS_SHORT)
    }

    /**
     * Returns the raw regression values and raw logits as a pair; both arrays are filled in place
     * by the interpreter.
     */
    private fun detect(bitmap: Bitmap): Pair<FloatArray, FloatArray> {
        val imageBuffer: ByteBuffer =
            imageProcessor.process(TensorImage.fromBitmap(bitmap)).buffer

        // 896 anchors with 16 regression values each, and one score per anchor
        val outputBuffer1 = FloatArray(896 * 16)
        val outputBuffer2 = FloatArray(896)

        createOriginalSizeBuffer(bitmap)

        val inputs = arrayOf(imageBuffer)
        val outputs = mutableMapOf<Int, Any>(
            0 to FloatBuffer.wrap(outputBuffer1),
            1 to FloatBuffer.wrap(outputBuffer2)
        )

        // FloatBuffer.wrap shares the arrays' storage, so the model writes straight into
        // outputBuffer1 and outputBuffer2; output index 0 receives regressions and index 1
        // receives scores.
        model.runForMultipleInputsOutputs(inputs, outputs)

        return Pair(outputBuffer1, outputBuffer2)
    }

    /**
     * Packs the bitmap width and height as two native-order 4-byte floats in an 8-byte direct
     * buffer.
     */
    private fun createOriginalSizeBuffer(bitmap: Bitmap): ByteBuffer {
        val shape = ByteBuffer.allocateDirect(2 * 4).order(ByteOrder.nativeOrder())
        val width = bitmap.width.toFloat()
        shape.putFloat(width)
        val height = bitmap.height.toFloat()
        shape.putFloat(height)
        return shape
    }

    /**
     * Maps the asset's byte range read-only; openFd only works for assets stored uncompressed in
     * the package.
     */
    private fun loadModelFile(assetManager: AssetManager, modelPath: String): MappedByteBuffer {
        val fileDescriptor: AssetFileDescriptor = assetManager.openFd(modelPath)
        // Closing the descriptor does not invalidate the returned mapping, which stays usable
        // after use exits.
        fileDescriptor.use { fd ->
            val fileChannel: FileChannel = FileInputStream(fd.fileDescriptor).channel
            val startOffset = fd.startOffset
            val declaredLength = fd.declaredLength
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
        }
    }

    /**
     * Produces one normalized center point per anchor, layer by layer, in the order the model
     * emits its outputs.
     */
    private fun generateAnchors(opts: Map<String, Any> = SSD_OPTIONS_SHORT): List<List<Float>> {
        val numLayers = opts["numLayers"] as Int
        val strides = opts["strides"] as List<Int>
        val inputHeight = opts["inputHeight"] as Int
        val inputWidth = opts["inputWidth"] as Int
        val anchorOffsetX = opts["offsetX"] as Double
        val anchorOffsetY = opts["offsetY"] as Double

        var layerId = 0
        val anchors = mutableListOf<List<Float>>()
        while (layerId < numLayers) {
            var lastSameStrideLayer = layerId
            var repeats = 0
            // Consecutive layers sharing a stride are merged into one grid with two anchors per
            // layer; for example, two stride-16 layers on a 128-pixel input give repeats 4 on an
            // 8x8 grid, so 256 anchors.
            while (lastSameStrideLayer < numLayers && strides[lastSameStrideLayer] == strides[layerId]) {
                lastSameStrideLayer += 1
                repeats += 2
            }
            val stride = strides[layerId]
            val featureMapHeight = inputHeight / stride
            val featureMapWidth = inputWidth / stride

            for (y in 0 until featureMapHeight) {
                // Centers sit in the middle of each cell when the offset is 0.5; for example, y 0
                // on an 8-row map gives 0.0625.
                val anchorY = (y + anchorOffsetY) / featureMapHeight

                for (x in 0 until featureMapWidth) {
                    val anchorX = (x + anchorOffsetX) / featureMapWidth

                    for (i in 0 until repeats) {
                        anchors.add(listOf(anchorX.toFloat(), anchorY.toFloat()))
                    }
                }
            }

            // Jumps past all the layers just merged, so each group of equal strides is processed
            // once.
            layerId = lastSameStrideLayer
        }
        return anchors
    }

    /**
     * Reads six x,y pairs from the twelve landmark values; pairs 0 to 3 go to the first four
     * points in order, while values 10 and 11 become the fifth point and values 8 and 9 the sixth.
     */
    private fun getFacialLandmarks(faceData: FaceData): Landmarks {
        return Landmarks(
            Point(
                faceData.landmarks[0].toFloat(),
                faceData.landmarks[1].toFloat()
            ),
            Point(
                faceData.landmarks[2].toFloat(),
                faceData.landmarks[3].toFloat()
            ),
            Point(
                faceData.landmarks[4].toFloat(),
                faceData.landmarks[5].toFloat()
            ),
            Point(
                faceData.landmarks[6].toFloat(),
                faceData.landmarks[7].toFloat()
            ),
            Point(
                faceData.landmarks[10].toFloat(),
                faceData.landmarks[11].toFloat()
            ),
            Point(
                faceData.landmarks[8].toFloat(),
                faceData.landmarks[9].toFloat()
            )
        )
    }

    // Angles are converted from radians to degrees
    private fun calculateAngles(landmarks: Landmarks): Angles {
        // Roll is the tilt of the line from left eye to right eye; level eyes give 0, and a rise
        // of 0.01 over a run of 0.1 gives about 5.7 degrees.
        val roll = atan2(
            landmarks.rightEye.y - landmarks.leftEye.y,
            landmarks.rightEye.x - landmarks.leftEye.x
        ) * 57.29578f
        // Yaw compares the nose's horizontal offset from the ear midpoint with the ear span, so a
        // nose midway between the ears gives 0.
        val yaw = atan2(
            landmarks.nose.x - (landmarks.leftEar.x + landmarks.rightEar.x) / 2,
            abs(landmarks.rightEar.x - landmarks.leftEar.x)
        ) * 57.29578f
        // Pitch measures how far the mouth lies below the eye midpoint relative to the ear span,
        // so a frontal face gives a positive value; calculateHint does not use it.
        val pitch = atan2(
            landmarks.mouth.y - (landmarks.leftEye.y + landmarks.rightEye.y) / 2,
            abs(landmarks.rightEar.x - landmarks.leftEar.x)
        ) * 57.29578f
        return Angles(roll, yaw, pitch)
    }

    /**
     * Width, height and area come from the corners as given, and the timestamp records when the
     * box was built.
     */
    private fun getBoundingBox(faceData: FaceData): BoundingBox {
        val x1 = faceData.bbox[0].toFloat()
        val y1 = faceData.bbox[1].toFloat()
        val x2 = faceData.bbox[2].toFloat()
        val y2 = faceData.bbox[3].toFloat()

        val width = x2 - x1
        val height = y2 - y1
        val area = width * height
        val landmarks = getFacialLandmarks(faceData)
        val angles = calculateAngles(landmarks)
        val timestamp = System.currentTimeMillis()
        return BoundingBox(
            Point(x1, y1),
            Point(x2, y2),
            width,
            height,
            area,
            angles,
            landmarks,
            timestamp
        )
    }

    // Turns raw model output into face boxes, then applies non-maximum suppression
    private fun decodeOutput(
        rawBoxes: FloatArray,
        rawScores: FloatArray,
        anchors: List<List<Float>>,
        imgSize: Pair<Float, Float>,
        minScore: Float = 0.5f,
        iouThreshold: Float = 0.3f
    ): List<BoundingBox> {
        // Sigmoid turns logits into probabilities; a logit of 0 gives exactly 0.5, which the
        // strict minScore test rejects.
        val sigScores = rawScores.map { 1f / (1 + exp(-it.toDouble())).toFloat() }
        val boxes: MutableList<MutableList<Float>> = mutableListOf()

        // Dividing by the 128-pixel input size converts pixel offsets into the same 0 to 1 range
        // as the anchors.
        val scaledBoxes = rawBoxes.map { it / 128 }
        // Each run of 16 values belongs to one anchor: center x,y, width and height, then six
        // landmark x,y pairs.
        for (i in scaledBoxes.indices step 16) {
            boxes.add(scaledBoxes.slice(i until i + 16).toMutableList())
        }

        val candidates = mutableListOf<FaceData>()
        for (b in boxes.indices) {
            if (sigScores[b] <= minScore) continue

            // Adds the anchor to the center and to every landmark pair; index 2, the width and
            // height pair, stays a size rather than a position.
            for (p in 0 until 16 step 2) {
                if (p != 2 && p != 3) {
                    boxes[b][p] += anchors[b][0]
                    boxes[b][p + 1] += anchors[b][1]
                }
            }

            // Example: center (0.5, 0.5) and size (0.2, 0.3) give corners (0.4, 0.35) and (0.6,
            // 0.65).
            val center = boxes[b].subList(0, 2)
            val scale = boxes[b].subList(2, 4)
            val halfScale = scale.map { it / 2 }
            val tl = listOf(center[0] - halfScale[0], center[1] - halfScale[1])
            val br = listOf(center[0] + halfScale[0], center[1] + halfScale[1])
            val box = tl + br + boxes[b].subList(4, 16)
            val buf: MutableList<Float> = box.toMutableList()

            // Scales x values by imgSize.first and y values by imgSize.second; with the default
            // (1, 1) the coordinates stay normalized.
            for (i in 0 until 16 step 2) {
                buf[i] = buf[i] * imgSize.first
                buf[i + 1] = buf[i + 1] * imgSize.second
            }

            // The last argument starts with x1, y1, x2, y2, which is what getBoundingBox and
            // decodeOutputIou read.
            candidates.add(
                FaceData(
                    sigScores[b],
                    buf.subList(0, 2),
                    buf.subList(2, 4),
                    buf.subList(4, 16),
                    buf.subList(0, 4) + buf.subList(2, 4)
                )
            )
        }

        val finalCandidates = decodeOutputNms(iouThreshold, candidates)
        return finalCandidates.map { getBoundingBox(it) }
    }

    // Intersection over union of two boxes
    private fun decodeOutputIou(data: FaceData, otherData: FaceData): Float {
        val intersectXLeft = maxOf(data.bbox[0], otherData.bbox[0])
        val intersectYTop = maxOf(data.bbox[1], otherData.bbox[1])
        val intersectXRight = minOf(data.bbox[2], otherData.bbox[2])
        val intersectYBottom = minOf(data.bbox[3], otherData.bbox[3])

        val intersectionArea = maxOf(intersectXRight - intersectXLeft, 0f) *
                maxOf(intersectYBottom - intersectYTop, 0f)

        val boxArea = (data.bbox[2] - data.bbox[0]) * (data.bbox[3] - data.bbox[1])
        val boxArea1 = (otherData.bbox[2] - otherData.bbox[0]) * (otherData.bbox[3] - otherData.bbox[1])

        return intersectionArea / (boxArea + boxArea1 - intersectionArea)
    }

    /**
     * Sorts the list it is given in place, highest score first, and empties it; the result keeps
     * the best box and drops any later box overlapping a kept one by at least iouThreshold.
     */
    private fun decodeOutputNms(iouThreshold: Float, list: MutableList<FaceData>): List<FaceData> {
        val finalCandidates = mutableListOf<FaceData>()
        if (list.size > 1) list.sortWith { o1, o2 -> compareValues(o2.score, o1.score) }
        while (list.isNotEmpty()) {
            val bestCandidate = list.removeAt(0)
            finalCandidates.add(bestCandidate)

            list.removeAll { decodeOutputIou(it, bestCandidate) >= iouThreshold }
        }
        return finalCandidates
    }

    /**
     * Returns an empty list until the asynchronous interpreter setup has succeeded, which
     * calculateHint then reports as no face.
     */
    private fun detectFace(inputData: Bitmap, scaleSize: Pair<Float, Float> = Pair(1f, 1f)): List<BoundingBox> {
        if (!::model.isInitialized) return emptyList()
        val inferenceResult = detect(inputData)
        return decodeOutput(
            inferenceResult.first,
            inferenceResult.second,
            anchors,
            scaleSize
        )
    }

    /**
     * Checks run in a fixed order, so the first failing condition wins: face count, size, angle,
     * centering, then stability score.
     */
    private fun calculateHint(
        scaledResults: List<BoundingBox>,
        boundariesFrameRect: Rect,
        scores: Scores?
    ): SelfieUserHint {
        if (scaledResults.isEmpty()) {
            return SelfieUserHint.SELFIE_NO_FACE
        }
        if (scaledResults.size > 1) {
            return SelfieUserHint.SELFIE_MULTIPLE_FACES
        }
        val faceBoundingBox = scaledResults[0]
        // The target area is 60% of the frame and the accepted range is 36% to 60%; a 500x600
        // frame accepts areas from 108000 to 180000.
        val expectedFaceArea = boundariesFrameRect.width * boundariesFrameRect.height * 0.6f
        val maxFaceArea = expectedFaceArea * 1.0f
        val minFaceArea = expectedFaceArea * 0.6f
        return if (faceBoundingBox.area > maxFaceArea) {
            SelfieUserHint.SELFIE_TOO_BIG
        } else if (faceBoundingBox.area < minFaceArea) {
            SelfieUserHint.SELFIE_TOO_SMALL
        } else if (faceBoundingBox.angles.roll < -10 || faceBoundingBox.angles.roll > 10 || faceBoundingBox.angles.yaw < -10 || faceBoundingBox.angles.yaw > 10) {
            SelfieUserHint.SELFIE_NOT_FACING_CAMERA
        } else if (run {
                // Mirroring can put tl.x to the right of br.x, so min and max restore left and
                // right before the center is taken.
                val averageCorrectedFaceTopLeft =
                    Point(
                        min(faceBoundingBox.tl.x, faceBoundingBox.br.x),
                        faceBoundingBox.tl.y
                    )
                val averageCorrectedFaceBottomRight =
                    Point(
                        max(faceBoundingBox.tl.x, faceBoundingBox.br.x),
                        faceBoundingBox.br.y
                    )
                val anchors = Point(
                    (averageCorrectedFaceTopLeft.x + averageCorrectedFaceBottomRight.x) / 2f,
                    (averageCorrectedFaceTopLeft.y + averageCorrectedFaceBottomRight.y) / 2f
                )
                val frameCenter = Point(
                    boundariesFrameRect.x + boundariesFrameRect.width / 2f,
                    boundariesFrameRect.y + boundariesFrameRect.height / 2f
                )
                // Both tolerances use 10% of the frame width, so a 500-pixel-wide frame allows the
                // face center 50 pixels off in each axis.
                val minDeviation =
                    Point(boundariesFrameRect.width * 0.10f, boundariesFrameRect.width * 0.10f)

                val xDiff = abs(frameCenter.x - anchors.x)
                val yDiff = abs(frameCenter.y - anchors.y)
                xDiff < minDeviation.x && yDiff < minDeviation.y
            }) {
            // Without scores, meaning auto capture is off, a centered face goes straight to
            // SELFIE_OK; with scores, a finalScore up to 0.98 still asks the user to hold still.
            if (scores != null && scores.finalScore <= 0.98) {
                SelfieUserHint.SELFIE_HOLD_STILL
            } else {
                SelfieUserHint.SELFIE_OK
            }
        } else {
            SelfieUserHint.SELFIE_NOT_CENTERED
        }
    }

    /**
     * Every constant except SELFIE_OK takes its text from Localization when the enum class is
     * first loaded, so those strings do not change afterwards.
     */
    enum class SelfieUserHint(val hint: String) {
        SELFIE_OK("selfie-ok"),
        SELFIE_MULTIPLE_FACES(Localization.translation(TranslationKey.SELFIE_COMMAND_MULTIPLE_FACES)),
        SELFIE_NO_FACE(Localization.translation(TranslationKey.SELFIE_COMMAND_NO_FACE)),
        SELFIE_NOT_CENTERED(Localization.translation(TranslationKey.SELFIE_COMMAND_FACE_NOT_CENTERED)),
        SELFIE_TOO_BIG(Localization.translation(TranslationKey.SELFIE_COMMAND_FACE_TOO_BIG)),
        SELFIE_TOO_SMALL(Localization.translation(TranslationKey.SELFIE_COMMAND_FACE_TOO_SMALL)),
        SELFIE_NOT_FACING_CAMERA(Localization.translation(TranslationKey.SELFIE_COMMAND_FACE_NOT_FACING_CAMERA)),
        SELFIE_HOLD_STILL(Localization.translation(TranslationKey.SELFIE_COMMAND_HOLD_STILL)),
    }

    /**
     * A null hint means the face is acceptable, and isFaceOk tells callers whether the pose
     * passed.
     */
    data class HintResult(val selfieUserHint: SelfieUserHint?, val isFaceOk: Boolean)

    /**
     * Each call processes one frame, replaces previousResults, and may call autoCaptureAction
     * once.
     */
    fun processSelfieFrame(
        frame: Frame,
        cameraView: View, faceBordersView: View,
        useAutoCapture: Boolean,
        autoCaptureAction: () -> Unit,
        activity: FragmentActivity,
        drawingView: AppCompatImageView
    ): HintResult {
        val bitmap = getDocumentBitmapCameraExperimentalMode(
            frame,
            cameraView,
            270f
        )
        val results = detectFace(bitmap)
        /**
         * imgSize is built from origin, so both ratio components are 1 for a laid-out view; for a
         * 1080x1920 view, sizeAfterCrop is (1080, 1080) and the landmark offset is (0, 420).
         */
        val origin = Size(cameraView.width, cameraView.height)
        val imgSize = Size(origin.width, origin.height)
        val ratio: Point = Point(
            (origin.width / imgSize.width).toFloat(),
            (origin.height / imgSize.height).toFloat()
        )
        val origHeight = origin.width / ratio.y
        val deltaHeight = abs(origin.width - origin.height) / ratio.y
        val sizeAfterCrop = Point(origHeight, origin.height - deltaHeight)

        val correctedWidth = (origin.width / ratio.y - imgSize.width)
        val correctedHeight = deltaHeight
        val correctedHorizontalAxisCentericity = Point(correctedWidth / 2f, correctedHeight / 2f)

        // Map detections from normalized model coordinates to view coordinates
        val scaledResults = results.map {
            // Box corners are mapped over the whole view, while landmarks use the centered square
            // below; mirroring makes newTl.x the larger x, hence abs.
            val newTl = recalculatePoint(it.tl, origin)
            val newBr = recalculatePoint(it.br, origin)
            val newWidth = abs(newBr.x - newTl.x)
            val newHeight = abs(newBr.y - newTl.y)

            val FOREHEAD_OFFSET_MULTIPLIER = 0.30f
            val BOTTOM_OFFSET_MULTIPLIER = 0.10f

            // Raises the top edge by 30% of its y and the bottom edge by 10% of its y; for
            // example, y 1000 becomes 700 and y 1500 becomes 1350. The area still uses the
            // unadjusted size.
            val realTl = newTl.copy(y = newTl.y - (newTl.y * FOREHEAD_OFFSET_MULTIPLIER))
            val realBr = newBr.copy(y = newBr.y - (newBr.y * BOTTOM_OFFSET_MULTIPLIER))

            val newLandmarks = Landmarks(
                recalculateLandmarkPoint(it.landmarks.leftEye, sizeAfterCrop, correctedHorizontalAxisCentericity),
                recalculateLandmarkPoint(it.landmarks.rightEye, sizeAfterCrop, correctedHorizontalAxisCentericity),
                recalculateLandmarkPoint(it.landmarks.nose, sizeAfterCrop, correctedHorizontalAxisCentericity),
                recalculateLandmarkPoint(it.landmarks.mouth, sizeAfterCrop, correctedHorizontalAxisCentericity),
                recalculateLandmarkPoint(it.landmarks.leftEar, sizeAfterCrop, correctedHorizontalAxisCentericity),
                recalculateLandmarkPoint(it.landmarks.rightEar, sizeAfterCrop, correctedHorizontalAxisCentericity),
            )
            BoundingBox(
                realTl, realBr, newWidth, newHeight, newWidth * newHeight,
                it.angles, newLandmarks, it.timestamp
            )
        }
        /**
         * Scores use the previous and current raw results when a previous frame exists, otherwise
         * just the current one.
         */
        val scores = if (useAutoCapture) {
            val potentiallyCorrectResults =
                if (previousResults.isNotEmpty()) listOf(
                    previousResults,
                    results,
                ) else listOf(results)
            val scores = scoreFrame(potentiallyCorrectResults)

            Log.d("tf model", "finalScore: " + scores.finalScore)
            scores
        } else null
        /**
         * Updated on every frame whether or not auto capture is on, and stores normalized results
         * rather than scaledResults.
         */
        previousResults = results

        val selfieHint =
            calculateHint(
                scaledResults,
                Rect(
                    faceBordersView.x,
                    faceBordersView.y,
                    faceBordersView.width,
                    faceBordersView.height
                ),
                scores
            )

        /**
         * An acceptable face under auto capture fires the capture and shows SELFIE_HOLD_STILL
         * instead of an empty hint.
         */
        return if (useAutoCapture && selfieHint == SelfieUserHint.SELFIE_OK) {
            autoCaptureAction()
            HintResult(
                SelfieUserHint.SELFIE_HOLD_STILL,
                true
            )
        } else {
            HintResult(
                if (selfieHint == SelfieUserHint.SELFIE_OK) null else selfieHint,
                selfieHint == SelfieUserHint.SELFIE_OK || selfieHint == SelfieUserHint.SELFIE_HOLD_STILL
            )
        }
    }

    // Mirrors the point horizontally and scales it to the original size
    private fun recalculatePoint(point: Point, originalSize: Size): Point {
        // Example: point (0.3, 0.5) in a 1080x1920 view becomes (756, 960).
        val x = (1 - point.x) * originalSize.width
        val y = point.y * originalSize.height
        return Point(x, y)
    }

    // Mirrors the point horizontally, scales it and shifts it by the crop offset
    private fun recalculateLandmarkPoint(point: Point, scale: Point, diff: Point): Point {
        // Example with scale (1080, 1080) and offset (0, 420): point (0.3, 0.5) becomes (756,
        // 960).
        val x = (1 - point.x) * scale.x - diff.x
        val y = point.y * scale.y + diff.y
        return Point(x, y)
    }

    /**
     * Clears the given bitmap in place, which requires a mutable bitmap, then returns a new copy
     * with the face outline drawn.
     */
    private fun drawFace(
        bitmap: Bitmap,
        scaledResult: BoundingBox,
        activity: FragmentActivity,
        drawingView: AppCompatImageView
    ): Bitmap {
        var mutableBitmap = bitmap
        // Clear the previous drawings
        mutableBitmap.eraseColor(Color.TRANSPARENT)

        // draw rectangle around found face
        mutableBitmap = drawRectangle(
            mutableBitmap, scaledResult.tl, scaledResult.br,
            Color.RED
        )

        return mutableBitmap
    }

    /**
     * Draws on a mutable ARGB_8888 copy, leaving the input bitmap untouched; the circle is a
     * 20-pixel-radius outline, not a filled dot.
     */
    private fun drawCircle(bitmap: Bitmap, point: Point, color: Int): Bitmap {
        // Create a bitmap that we can draw on
        val drawableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(drawableBitmap)

        // Draw a circle at the given point
        val centerX = point.x
        val centerY = point.y
        val radius = 20f
        val paint = paint(color)
        canvas.drawCircle(centerX, centerY, radius, paint)

        return drawableBitmap
    }

    /**
     * Like drawCircle, this works on a copy and returns it, so callers must use the return value.
     */
    private fun drawRectangle(
        bitmap: Bitmap,
        topLeft: Point,
        bottomRight: Point,
        color: Int
    ): Bitmap {
        // Create a bitmap that we can draw on
        val drawableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(drawableBitmap)

        // Draw the rectangle between the given corners
        val rect = RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
        val paint = paint(color)
        canvas.drawRect(rect, paint)
        return drawableBitmap
    }

    /**
     * Builds a fresh stroke-only paint 3 pixels wide, so shapes are outlined rather than filled.
     */
    private fun paint(color: Int): Paint {
        val paint = Paint().apply {
            this.color = color
            style = Paint.Style.STROKE
            strokeWidth = 3f
        }
        return paint
    }
}
