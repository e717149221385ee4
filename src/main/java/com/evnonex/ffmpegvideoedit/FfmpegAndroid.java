/*
 * Builds ffmpeg command lines for video and audio edits and runs each as an external process. Each
 * public editing method replaces the shared commandArgs list with the executable path, -y so an
 * existing output file is overwritten, the inputs and that edit's options, then calls runCommand.
 * runCommand wraps the list in a ProcessBuilder and hands it to ProcessRunner. The executable path
 * comes from getFfmpegPath, which copies a bundled binary into the cache directory on first use;
 * callers pass its result as ffmpegPath. Times arrive as whole seconds and become HH:MM:SS strings
 * through formatTimestamp and formatDurationRange.
 */
package com.evnonex.ffmpegvideoedit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.example.androidffmpeg.R;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import unnamed.ProcessRunner;
import unnamed.RawResources;

public class FfmpegAndroid extends Activity {
	
	/**
	 * Set by getFfmpegPath to the cached binary's location inside the cache directory.
	 */
	private File ffmpegFile;
	/**
	 * Holds only the command most recently built; every builder overwrites it and runCommand reads
	 * it, so two builds on the same instance must not interleave.
	 */
	private List<String> commandArgs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout is set here; the command builders take their Context as a parameter and
		// do not depend on any state made in this method.
		setContentView(R.layout.activity_main);
		

	}
	/**
	 * Only the exact strings "0", "90", "180" and "270" add rotation arguments; any other value
	 * leaves the picture as decoded. "0" only resets the rotation tag, 90 and 270 transpose the
	 * picture, and 180 flips it both ways. The output is cut to duration seconds.
	 */
	public void transcodeRotated(Context context,String ffmpegPath,String inUri,String filter,String videoRotation, int duration, String outputMedia){
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(inUri);
		commandArgs.add("-t");
		// Placed after the input, so -t limits the output length, e.g. 95 gives "00:01:35".
		commandArgs.add(this.formatTimestamp(duration));

		if("0".equals(videoRotation)) {commandArgs.add("-metadata:s:v"); commandArgs.add("rotate=0");}
		else if("90".equals(videoRotation)) {commandArgs.add("-vf"); commandArgs.add("transpose=1");}
		else if("180".equals(videoRotation)) {commandArgs.add("-vf"); commandArgs.add("vflip,hflip");}
		else if("270".equals(videoRotation)) {commandArgs.add("-vf"); commandArgs.add("transpose=2");}
		
		// Common tail: H.264 at the fastest preset, AAC audio at 44100 Hz and 128k, and -strict -2
		// so ffmpeg accepts encoders it marks experimental.
		commandArgs.add("-c:v");
		commandArgs.add("libx264");
		
		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-c:a");commandArgs.add("aac");
		commandArgs.add("-ab");commandArgs.add("128k");
		commandArgs.add("-strict");commandArgs.add("-2");
		commandArgs.add(outputMedia);
		runCommand(context);
	}
	/**
	 * Encodes one frame with the MJPEG codec and writes it without a container, so outUri receives
	 * the frame as JPEG data; -an leaves audio out.
	 */
	public void extractFrame(Context context,String ffmpegPath,String inUri, String outUri){
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(inUri);
		commandArgs.add("-vcodec");
		commandArgs.add("mjpeg");
		commandArgs.add("-vframes");
		commandArgs.add("1");
		commandArgs.add("-an");
		commandArgs.add("-f");
		commandArgs.add("rawvideo");
		commandArgs.add(outUri);
		runCommand(context);
	}
	public void runCommand(Context context){
		// Builds the runner from the current commandArgs and calls run() on it directly.
		createProcess(commandArgs,context).run();
	}
	public ProcessRunner createProcess(List<String> args,Context context)
	{
	    ProcessBuilder pb = new ProcessBuilder(args);
	    return new ProcessRunner(pb,context);
	}
	/**
	 * Copies the bundled binary into the cache directory only when no file exists there yet. When
	 * the copy throws, the partial file is deleted, so the next call copies again, and null is
	 * returned.
	 */
	public String getFfmpegPath(Context context){
		// The file is always in the cache directory under the same name, so later calls reuse the
		// copy made by the first one without checking its contents.
		ffmpegFile = new File(context.getCacheDir(), "ffmpeg");
		String path = ffmpegFile.toString();
		if(!ffmpegFile.exists()){
			try {
				ffmpegFile.createNewFile();
				// System.getProperty("os.arch") reports the VM's architecture string, which is
				// matched by substring below.
				String arch = System.getProperty("os.arch");
				// Only x86/i686 devices get the x86 binary; everything else uses the default one.
				if (arch.contains("arm")) {
					RawResources.copyToFile(context, R.raw.ffmpeg, ffmpegFile);
				} else if (arch.contains("x86") || arch.contains("i686")) {
					RawResources.copyToFile(context, R.raw.ffmpeg_x86,
							ffmpegFile);
				} else {
					RawResources.copyToFile(context, R.raw.ffmpeg, ffmpegFile);
				}
			} catch (IOException e) {
				ffmpegFile.delete();
				path = null;
			}
		}
		// Runs on every call, so a file already present is marked executable again.
		ffmpegFile.setExecutable(true);
		return path;
	
	}
	/**
	 * Seeks to startTime and keeps endTime minus startTime seconds. Because -ss and -t come after
	 * -i, they act on the output. The suffix test only matches all-lowercase or all-uppercase
	 * extensions, so "clip.Mp3" takes the last branch.
	 */
	public void trimMedia(Context context,String ffmpegPath,String inUri, int startTime, int endTime, String outputMedia) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(inUri);
		// MP3 input copies the audio stream without re-encoding.
		if (inUri.endsWith("mp3") || inUri.endsWith("MP3")){
			commandArgs.add("-ss");
			commandArgs.add(this.formatTimestamp(startTime));
			commandArgs.add("-t");
			commandArgs.add(this.formatDurationRange(startTime, endTime));

			commandArgs.add("-acodec");
			commandArgs.add("copy");
		}else if (inUri.endsWith("m4a") || inUri.endsWith("M4A")){
			commandArgs.add("-ss");
			commandArgs.add(this.formatTimestamp(startTime));
			commandArgs.add("-t");
			commandArgs.add(this.formatDurationRange(startTime, endTime));
			commandArgs.add("-c");
			commandArgs.add("copy");
		} else{
			// Other inputs are re-encoded with ffmpeg's default codecs for the output name.
			commandArgs.add("-ss");
			commandArgs.add(this.formatTimestamp(startTime));
			commandArgs.add("-t");
			commandArgs.add(this.formatDurationRange(startTime, endTime));
			commandArgs.add("-strict");commandArgs.add("-2");
		}
		commandArgs.add(outputMedia);
		runCommand(context);
	}
	
	/**
	 * Here -ss and -t precede -i, so they apply to the input and ffmpeg seeks before decoding,
	 * unlike trimMedia. The duration parameter does not reach the command.
	 */
	public void cutVideoWithFilter(Context context,String ffmpegPath,String inUri, int videoStart, int videoEnd, int duration, String filter, String outUri) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-ss");
		commandArgs.add(this.formatTimestamp(videoStart));
		commandArgs.add("-t");
		// The second argument is treated as an end time, so the length is videoEnd minus
		// videoStart; start 10 and 25 gives "00:00:15".
		commandArgs.add(this.formatDurationRange(videoStart, videoEnd));
		commandArgs.add("-i");
		commandArgs.add(inUri);
		// An empty filter adds no -vf, so the video is only re-encoded.
		if(filter.length()!=0){commandArgs.add("-vf");commandArgs.add(filter);}

		// Clears the rotation tag on the output video stream so players do not rotate it a second
		// time.
		commandArgs.add("-metadata:s:v");commandArgs.add("rotate=0");
		commandArgs.add("-c:v");
		commandArgs.add("libx264");
		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-c:a");commandArgs.add("aac");
		commandArgs.add("-ab");commandArgs.add("128k");
		commandArgs.add("-strict");commandArgs.add("-2");
		commandArgs.add(outUri);
		runCommand(context);
	}
	/**
	 * A start after the end gives a zero length rather than a negative one; start 70 and end 200
	 * give 130 seconds, "00:02:10".
	 */
	private String formatDurationRange(int startTime, int endTime) {
		int duration;
		if (startTime > endTime) {
			duration = 0;
		} else {
			duration = endTime - startTime;
		}
		return formatTimestamp(duration);
	}

	/**
	 * Splits seconds into hours, minutes and seconds; 3725 gives 1 hour, remainder 125, so 2
	 * minutes and 5 seconds, "01:02:05". Hours are not capped, so 360000 seconds prints
	 * "100:00:00".
	 */
	private String formatTimestamp(int timeInSeconds) {
		int hours = timeInSeconds / 3600;
		int remaining = timeInSeconds % 3600;
		
		int minutes = remaining / 60;
		int seconds = remaining % 60;
		

		return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":"
				+ padTwoDigits(seconds);
	}

	/**
	 * Values 0 to 9 get a leading zero, so 7 becomes "07"; values of 10 and more print as they
	 * are.
	 */
	private String padTwoDigits(int num) {
		if (num == 0) return "00";
		if (num/10 == 0) return "0" + num;
		else return String.valueOf(num);
	}
	
	/**
	 * The options between the two -i arguments (-vn, -ss, -t) are input options for inUri, so that
	 * file supplies audio only, from audioStart for duration seconds. The -t after inUri limits
	 * the output to videoDuration seconds. The maps take the first stream of inVideo and the first
	 * stream of inUri.
	 */
	public void mixAudioVideo(Context context,String ffmpegPath,String inUri, int duration, int audioStart, int videoDuration, String inVideo, String filter, String outUri) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		
		commandArgs.add("-i");
		commandArgs.add(inVideo);
		commandArgs.add("-vn");
		
		commandArgs.add("-ss");
		// The appended ".0" gives a seconds fraction, e.g. 5 becomes "00:00:05.0".
		commandArgs.add(this.formatTimestamp(audioStart)+".0");
		commandArgs.add("-t");
		commandArgs.add(this.formatTimestamp(duration));
		
		commandArgs.add("-i");
		commandArgs.add(inUri);
		commandArgs.add("-t");
		commandArgs.add(this.formatTimestamp(videoDuration));
		if(filter.length()!=0){commandArgs.add("-vf");commandArgs.add(filter);}

		commandArgs.add("-metadata:s:v");commandArgs.add("rotate=0");
		commandArgs.add("-map");
		commandArgs.add("0:0");
		commandArgs.add("-map");
		commandArgs.add("1:0");
		
		commandArgs.add("-c:v");
		commandArgs.add("libx264");
		
		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-c:a");commandArgs.add("aac");
		commandArgs.add("-ab");commandArgs.add("128k");
		commandArgs.add("-strict");commandArgs.add("-2");
		commandArgs.add(outUri);
		runCommand(context);
	}
	/**
	 * Re-encodes filePath for duration seconds, applying the caller's -vf filter chain when it is
	 * not empty.
	 */
	public void addVideoFilter(Context context,String ffmpegPath,String filePath,String filter, int duration, String outUri) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(filePath);
		commandArgs.add("-t");
		commandArgs.add(this.formatTimestamp(duration));
		if(filter.length()!=0){commandArgs.add("-vf");commandArgs.add(filter);}

		commandArgs.add("-metadata:s:v");commandArgs.add("rotate=0");
		commandArgs.add("-c:v");
		commandArgs.add("libx264");
		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-c:a");commandArgs.add("aac");
		commandArgs.add("-ab");commandArgs.add("128k");
		commandArgs.add("-strict");commandArgs.add("-2");
		commandArgs.add(outUri);
		runCommand(context);
	}
	
	/**
	 * A non-empty caller filter gets a trailing comma so the chosen effect is chained after it;
	 * filter "crop=320:240" with "blur" yields "crop=320:240,boxblur=2:1:cr=0.5:ar=0.5". With an
	 * empty filter the effect string stands alone.
	 */
	public void applyColorEffect(Context context,String ffmpegPath,String inputMedia, String ffmpegEffect, int duration, String filter, String outputMedia ){
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		
		commandArgs.add("-i");
		commandArgs.add(inputMedia);
		
		commandArgs.add("-t");
		commandArgs.add(this.formatTimestamp(duration));
		commandArgs.add("-vf");
		if(filter.length()!=0) filter += ",";
		// "original" keeps hue and saturation unchanged, while "blacknwhite" sets saturation to
		// zero, giving grayscale.
		if("original".equals(ffmpegEffect)) commandArgs.add(filter+"hue=h=0:s=1");
		else if("blacknwhite".equals(ffmpegEffect)) commandArgs.add(filter+"hue=h=0:s=0");
		else if("colorswing".equals(ffmpegEffect)) commandArgs.add(filter+"hue=H=2*PI*t: s=sin(2*PI*t)+1");
		else if("blur".equals(ffmpegEffect)) commandArgs.add(filter+"boxblur=2:1:cr=0.5:ar=0.5");
		else if("negative".equals(ffmpegEffect)) commandArgs.add(filter+"lutyuv=y=negval");
		else if("noise".equals(ffmpegEffect)) commandArgs.add(filter+"noise=alls=20:allf=t+u");
		else if("unsharp".equals(ffmpegEffect)) commandArgs.add(filter+"unsharp=7:7:-2:7:7:-2");
		else if("sharp".equals(ffmpegEffect)) commandArgs.add(filter+"unsharp=luma_msize_x=7:luma_msize_y=7:luma_amount=2.5");
		else if("vignette".equals(ffmpegEffect)) commandArgs.add(filter+"vignette='PI/4+random(1)*PI/50':eval=frame");
		else if("oldfilm".equals(ffmpegEffect)) commandArgs.add(filter+"hue=h=0:s=-0.4");
		else if("sepia".equals(ffmpegEffect)) commandArgs.add(filter+"hue=h=0.35:s=0.25");
		else if("redboost".equals(ffmpegEffect)) commandArgs.add(filter+"hue=h=-0.05:s=0.20");
		else if("blue".equals(ffmpegEffect)) commandArgs.add(filter+"hue=h=2.15:s=0.25");
		else if("contrast".equals(ffmpegEffect)) commandArgs.add(filter+"mp=eq2=1:1.5:0.0:1.0:1:1.0:1.0");
		else if("bright".equals(ffmpegEffect)) commandArgs.add(filter+"mp=eq2=1:1.0:0.125:1.0:1:1.0:1.0");
		
		commandArgs.add("-metadata:s:v");commandArgs.add("rotate=0");
		commandArgs.add("-c:v");
		commandArgs.add("libx264");
		
		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-c:a");commandArgs.add("aac");
		commandArgs.add("-ab");commandArgs.add("128k");
		commandArgs.add("-strict");commandArgs.add("-2");
		commandArgs.add(outputMedia);
		runCommand(context);
	}
	
	/**
	 * The filter graph has two chains split by ';': setpts scales video timestamps and atempo
	 * changes audio speed. For pts "0.5" and atempo "2.0" the graph is
	 * "setpts=0.5*PTS;atempo=2.0", which plays both at double speed. The caller must choose values
	 * that keep both streams at the same speed.
	 */
	public void changeSpeed(Context context,String ffmpegPath,String inputMedia,String pts, String atempo, int duration, String filter, String outputMedia){
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(inputMedia);
		
		commandArgs.add("-t");
		commandArgs.add(this.formatTimestamp(duration));
		commandArgs.add("-filter_complex");
		if(filter.length()!=0){
			// The caller's filter runs after setpts in the video chain, before the ';' that starts
			// the audio chain.
			commandArgs.add("setpts="+pts+"*PTS,"+filter+";atempo="+atempo);
		}else{
			commandArgs.add("setpts="+pts+"*PTS;atempo="+atempo);
		}
		
		commandArgs.add("-metadata:s:v");commandArgs.add("rotate=0");
		commandArgs.add("-c:v");
		commandArgs.add("libx264");
		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-c:a");commandArgs.add("aac");
		commandArgs.add("-ab");commandArgs.add("128k");
		commandArgs.add("-strict");commandArgs.add("-2");
		commandArgs.add(outputMedia);
		runCommand(context);
	
	}
	
	/**
	 * Overlays the image from the second input on the first input's video. The caller's filter,
	 * when present, is placed in front of overlay in the same graph.
	 */
	public void overlayImage(Context context,String ffmpegPath,String input,String imageUri, String outputUri, int duration,String filter, String position) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(input);
		commandArgs.add("-i");
		commandArgs.add(imageUri);
		if(filter.length()!=0) filter += ",";
		// Centered placement subtracts half the overlay size from half the frame size; a
		// 100-pixel-wide image on a 1280-pixel frame starts at x = 590. Any position string not
		// listed adds no filter graph, so the caller's filter is not applied either.
		if (position.equals("center")){
			commandArgs.add("-filter_complex");
			commandArgs.add(filter+"overlay=main_w/2-overlay_w/2:main_h/2-overlay_h/2");
		} else if (position.equals("bottom-right")){
			commandArgs.add("-filter_complex");
			// The four corner positions keep a 5-pixel margin from the frame edges.
			commandArgs.add(filter+"overlay=main_w-overlay_w-5:main_h-overlay_h-5");
		} else if (position.equals("bottom-left")){
			commandArgs.add("-filter_complex");
			commandArgs.add(filter+"overlay=5:main_h-overlay_h-5");
		} else if (position.equals("top-right")){
			commandArgs.add("-filter_complex");
			commandArgs.add(filter+"overlay=main_w-overlay_w-5:5");
		} else if (position.equals("top-left")){
			commandArgs.add("-filter_complex");
			commandArgs.add(filter+"overlay=5:5");
		}
		
		commandArgs.add("-metadata:s:v");commandArgs.add("rotate=0");
		// This -t follows both inputs, so it limits the output length.
		commandArgs.add("-t");
		commandArgs.add(this.formatTimestamp(duration));
		commandArgs.add("-c:v");
		commandArgs.add("libx264");
		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-c:a");commandArgs.add("aac");
		commandArgs.add("-ab");commandArgs.add("128k");
		commandArgs.add("-strict");commandArgs.add("-2");
		commandArgs.add(outputUri);
		runCommand(context);
	}
	/**
	 * filePath names a concat demuxer list file. With -c copy nothing is re-encoded, so the listed
	 * files must share codecs and stream parameters.
	 */
	public void concatVideos(Context context,String ffmpegPath,String filePath, String outUri) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-f");
		commandArgs.add("concat");
		commandArgs.add("-i");
		commandArgs.add(filePath);
		commandArgs.add("-c");
		commandArgs.add("copy");
		commandArgs.add(outUri);
		runCommand(context);
	}

	public void scaleImage(Context context,String ffmpegPath,String filePath,int scale, String outUri) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(filePath);
		commandArgs.add("-vf");
		// Uses the same value for width and height, so 200 gives a 200x200 output whatever the
		// source's aspect ratio.
		commandArgs.add("scale="+scale+":"+scale);
	
		commandArgs.add(outUri);
		runCommand(context);
	}

	/**
	 * -loop 1 repeats the single image as a video stream; the -t after the input ends it after
	 * duration seconds. yuv420p pixel format keeps the H.264 output playable by common players.
	 */
	public void imageToVideo(Context context,String ffmpegPath,String filePath,int duration, String outUri) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-loop");
		commandArgs.add("1");
		commandArgs.add("-i");
		commandArgs.add(filePath);
		commandArgs.add("-c:v");
		commandArgs.add("libx264");
		commandArgs.add("-t");
		commandArgs.add(this.formatTimestamp(duration));
		commandArgs.add("-pix_fmt");
		commandArgs.add("yuv420p");
		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
	
		commandArgs.add(outUri);
		runCommand(context);
	}
	
	/**
	 * In the graph the second input's video is the background and the first input's video is
	 * centered over it. The result is converted to yuv420p, the caller's filter is applied last
	 * and the graph output is labelled [out].
	 */
	public void overlayVideo(Context context,String ffmpegPath,String input,String filter, String overlay, int duration, String outputUri) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(input);
		commandArgs.add("-i");
		commandArgs.add(overlay);
		commandArgs.add("-t");
		commandArgs.add(this.formatTimestamp(duration));
		if(filter.length()!=0){
			commandArgs.add("-filter_complex");
			commandArgs.add("[1:v][0:v]overlay=main_w/2-overlay_w/2:main_h/2-overlay_h/2,format=yuv420p,"+filter+"[out]");
		}else{
			commandArgs.add("-filter_complex");
			commandArgs.add("[1:v][0:v]overlay=main_w/2-overlay_w/2:main_h/2-overlay_h/2,format=yuv420p[out]");
		}
		// The output takes the graph's video and the first input's audio; -shortest ends it when
		// the shorter of the two ends.
		commandArgs.add("-map");
		commandArgs.add("[out]");
		commandArgs.add("-map");
		commandArgs.add("0:a");
		commandArgs.add("-c:v");
		commandArgs.add("libx264");
		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-c:a");commandArgs.add("aac");
		commandArgs.add("-b:a");commandArgs.add("128k");
		commandArgs.add("-strict");commandArgs.add("-2");
		commandArgs.add("-shortest");
		commandArgs.add(outputUri);
		runCommand(context);
	}
	
	public void scaleVideo(Context context,String ffmpegPath,String input,int width, int duration, String outputUri) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(input);
		
		commandArgs.add("-t");
		commandArgs.add(formatTimestamp(duration));

		commandArgs.add("-vf");
		// Width is fixed and height follows the aspect ratio, rounded down to an even number. A
		// 1920x1080 source at width 640 gives 360, and a 4:3 source at width 500 gives 375,
		// truncated through 187.5 to 374.
		commandArgs.add("scale="+width+":trunc(ow/a/2)*2");
		commandArgs.add("-c:v");
		commandArgs.add("libx264");

		commandArgs.add("-c:a");
		// Audio is copied without re-encoding.
		commandArgs.add("copy");

		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
		commandArgs.add("-strict");
		commandArgs.add("-2");
		commandArgs.add(outputUri);
		
		runCommand(context);
	}
	
	/**
	 * Constant rate factor 30 sets the H.264 quality level for the size reduction. The suffix test
	 * is case-sensitive, so only lowercase ".3gp" takes the first branch, where the audio stream
	 * is copied; other inputs get AAC at 44100 Hz and 128k.
	 */
	public void compressVideo(Context context,String ffmpegPath,String filePath,String filter, int duration, String outUri) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(filePath);
		commandArgs.add("-t");
		// With the appended ".0", 12 becomes "00:00:12.0".
		commandArgs.add(this.formatTimestamp(duration)+".0");
		commandArgs.add("-metadata:s:v");
		commandArgs.add("rotate=0");
		
		if(filter.length()!=0){commandArgs.add("-vf");commandArgs.add(filter);}
		
		if(filePath.endsWith(".3gp")){
			commandArgs.add("-c:v");
			commandArgs.add("libx264");
			commandArgs.add("-preset");		
			commandArgs.add("ultrafast");
			commandArgs.add("-crf");		
			commandArgs.add("30");
			commandArgs.add("-b:a");
			commandArgs.add("32k");
			commandArgs.add("-c:a");	commandArgs.add("copy");
		}else{
			commandArgs.add("-c:v");
			commandArgs.add("libx264");
			commandArgs.add("-preset");
			commandArgs.add("ultrafast");
			commandArgs.add("-crf");
			commandArgs.add("30");
			commandArgs.add("-ar");commandArgs.add("44100");
			commandArgs.add("-c:a");commandArgs.add("aac");
			commandArgs.add("-b:a");commandArgs.add("128k");
		}
		commandArgs.add("-strict");
		commandArgs.add("-2");
		
		commandArgs.add(outUri);
		runCommand(context);
	}
	/**
	 * Drops video with -vn and re-encodes the audio as AAC at 160k and 44100 Hz.
	 */
	public void extractAudio(Context context,String ffmpegPath,String inUri, String outUri) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(inUri);
		
		commandArgs.add("-ab");
		commandArgs.add("160k");
		commandArgs.add("-c:a");commandArgs.add("aac");
		commandArgs.add("-ar");commandArgs.add("44100");
		commandArgs.add("-vn");

		commandArgs.add("-strict");
		commandArgs.add("-2");
		commandArgs.add(outUri);
		runCommand(context);
	}
	
	/**
	 * -ss and -t follow -i, so they act on the output; start 5 and end 8 keep 3 seconds. At 15
	 * frames per second that is about 45 images, written by the image2 muxer with names derived
	 * from outUri.
	 */
	public void extractFrames(Context context,String ffmpegPath,String inUri, int start, int end,String outUri) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(inUri);
		commandArgs.add("-ss");
		commandArgs.add(this.formatTimestamp(start));
		commandArgs.add("-t");
		commandArgs.add(this.formatDurationRange(start,end));
		
		commandArgs.add("-f");
		commandArgs.add("image2");
		commandArgs.add("-vf");
		commandArgs.add("fps=fps=15");
		commandArgs.add(outUri);
		runCommand(context);
	}
	
	
}
