/*
 * Reads WebVTT cues stored as MP4 boxes and hands all of them to a callback as one result. parse
 * walks the top-level boxes in the given byte range, turns each 'vttc' box into one cue from its
 * settings and payload sub-boxes, and skips other top-level boxes. Every call reads through the
 * single buffer field, so calls on one instance share its data and position.
 */
package app.media.mp4;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public final class Mp4WebvttParser implements subtitle.SubtitleParser {

    public final util.ParsableBytes buffer;

    // Variant 1 starts with an empty buffer, every other variant with a 10-byte one.
    public Mp4WebvttParser(int variant) {
        switch (variant) {
            case 1:
                this.buffer = new util.ParsableBytes();
                return;
            default:
                this.buffer = new util.ParsableBytes(10);
                return;
        }
    }

    @Override
    public void parse(byte[] data, final int offset, int size, subtitle.ParseOptions options, util.Callback output) {
        // The limit is offset + size and the position is offset, so only the caller's slice is
        // read even when data is longer.
        buffer.reset(data, offset + size);
        buffer.setPosition(offset);
        ArrayList cues = new ArrayList();

        while (buffer.bytesLeft() > 0) {
            util.Assertions.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", buffer.bytesLeft() >= 8);

            // The box size counts the 8 header bytes as well as the payload, so a size of 8 means
            // an empty box.
            int boxSize = buffer.readInt();
            int boxType = buffer.readInt();
            // For example, with 20 bytes left after the header, sizes 8 to 28 pass, and 29 or
            // anything below 8 fails the check.
            util.Assertions.checkArgument("Invalid Mp4Webvtt Top Level box size found.", boxSize >= 8 && boxSize - 8 <= buffer.bytesLeft());
            // 'vttc' box
            if (boxType == 1987343459) {
                int cueRemainingBoxBytes = boxSize - 8;

                cue.CueBuilder cueBuilder = null;
                CharSequence text = null;

                // Sub-boxes are consumed until the cue box's remaining byte count reaches zero. A
                // later 'sttg' or 'payl' replaces an earlier one of the same type.
                while (cueRemainingBoxBytes > 0) {
                    util.Assertions.checkArgument("Incomplete vtt cue box header found.", cueRemainingBoxBytes >= 8);

                    int subBoxSize = buffer.readInt();
                    int subBoxType = buffer.readInt();
                    cueRemainingBoxBytes -= 8;

                    int payloadLength = subBoxSize - 8;
                    util.Assertions.checkArgument("Invalid vtt cue box size found.", subBoxSize >= 8 && payloadLength <= cueRemainingBoxBytes && payloadLength <= buffer.bytesLeft());

                    // Every sub-box payload is decoded as UTF-8 and then skipped, whatever its
                    // type, so unknown sub-boxes still advance the buffer and the remaining count.
                    String payloadText = new String(buffer.data, buffer.position, payloadLength, StandardCharsets.UTF_8);
                    buffer.skipBytes(payloadLength);
                    cueRemainingBoxBytes -= payloadLength;

                    // 'sttg' box
                    if (subBoxType == 1937011815) {
                        webvtt.WebvttCueBuilder parsedBuilder = new webvtt.WebvttCueBuilder();
                        webvtt.WebvttParsing.parseCue(payloadText, parsedBuilder);
                        cueBuilder = parsedBuilder.build();
                    // 'payl' box
                    } else if (subBoxType == 1885436268) {
                        text = webvtt.WebvttParsing.parseText(null, payloadText.trim(), Collections.emptyList());
                    }
                }

                // A cue box with no 'payl' box still yields a cue, with empty text.
                if (text == null) {
                    text = "";
                }

                cue.Cue cue;
                if (cueBuilder != null) {
                    cueBuilder.text = text;
                    cue = cueBuilder.build();
                } else {
                    Pattern pattern = webvtt.WebvttParsing.TAG_PATTERN;
                    webvtt.WebvttCueBuilder parsedBuilder = new webvtt.WebvttCueBuilder();
                    parsedBuilder.text = text;
                    cue = parsedBuilder.build().build();
                }

                cues.add(cue);
            } else {
                buffer.skipBytes(boxSize - 8);
            }
        }

        // One result is sent per call even when no cue was found, with the cues in stream order.
        subtitle.ParseResult result = new subtitle.ParseResult(
                -9223372036854775807L,
                -9223372036854775807L,
                cues);
        output.accept(result);
    }
}
