/*
 * JUnit tests that encode JCE structs and a WUP packet to bytes and decode them back, checking
 * that every value survives. assertFieldsEqual walks public instance fields, lists and maps
 * recursively, so nested structs are compared by value, not by reference. Another test expects a
 * RuntimeException when a required tag is missing from the bytes.
 */
package GARNERIX;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

public class JceRoundTripTest
{
    @Test
    public void videoDetailResponseSurvivesWriteToAndReadFrom() throws Exception
    {
        // The response mixes nested structs, maps, lists, a long beyond int range, a negative int,
        // floats, a 300-character string and Chinese text, so one round trip covers many value
        // kinds.
        GetVideoDetailRsp rsp = new GetVideoDetailRsp();
        rsp.commonInfo = new CommonInfo();
        rsp.commonInfo.cookie = new HashMap<String, String>();
        rsp.commonInfo.cookie.put("page", "2");
        rsp.commonInfo.hasMore = 1;
        Video video = new Video();
        // 1L << 40 is 1099511627776, too large for an int, so all 64 bits must come back.
        video.videoId = 1L << 40;
        video.title = "Song";
        // new char[300] holds 300 NUL characters; replace turns them into 300 'x'.
        video.desc = new String(new char[300]).replace('\0', 'x');
        video.score = 9.5f;
        video.updateTime = -70000;
        video.hasLiked = 1;
        video.cover = new Photo();
        video.cover.urls = new HashMap<Integer, PhotoURL>();
        video.cover.urls.put(2, new PhotoURL("http://img/2.jpg", 640, 360));
        video.videoSpecList = new ArrayList<VideoSpec>();
        VideoSpec spec = new VideoSpec();
        spec.url = "http://v/1.mp4";
        spec.size = 123456789L;
        video.videoSpecList.add(spec);
        Artist artist = new Artist();
        artist.artistId = 7;
        artist.nameCh = "歌手";
        artist.hasFollow = 1;
        // The cover Photo is shared by video and artist; assertFieldsEqual compares by value, so
        // that sharing need not survive decoding.
        artist.logo = video.cover;
        video.artistList = new ArrayList<Artist>();
        video.artistList.add(artist);
        video.subtitle = new ArrayList<String>();
        video.subtitle.add("line");
        video.videoSource = 1;
        rsp.video = video;
        Barrage barrage = new Barrage();
        barrage.content = "hi";
        barrage.time = 2.5f;
        barrage.user = new Profile();
        barrage.user.uid = 99;
        rsp.barrageList = new ArrayList<Barrage>();
        rsp.barrageList.add(barrage);
        rsp.commentCount = 3;
        rsp.bottomBar = new H5VideoDetailBottomBar();
        rsp.bottomBar.action = new Action();
        rsp.bottomBar.action.type = 1;
        rsp.bottomBar.action.scheme = new Scheme("app", "mv://a", "", "http://w");

        JceOutputStream os = new JceOutputStream();
        rsp.writeTo(os);
        GetVideoDetailRsp back = new GetVideoDetailRsp();
        // A fresh instance is filled from the bytes written above, so no field can leak over from
        // rsp.
        back.readFrom(new JceInputStream(os.toByteArray()));

        assertFieldsEqual("rsp", rsp, back);
        // Checked again directly so a garbled Chinese name fails with a plain message.
        assertEquals("歌手", back.video.artistList.get(0).nameCh);
    }

    @Test(expected = RuntimeException.class)
    public void missingRequiredFieldFails()
    {
        JceOutputStream os = new JceOutputStream();
        // Only tag 0 holding 5 is written.
        os.write(5, 0);
        JceInputStream is = new JceInputStream(os.toByteArray());
        // Tag 0 reads back as 5; the following read of required tag 1 finds no data and must
        // throw.
        assertEquals(5, is.read(0, 0, true));
        is.read(0L, 1, true);
    }

    @Test
    public void wupPacketRoundTrip() throws Exception
    {
        UniPacket packet = new UniPacket();
        packet.setEncodeName("utf8");
        Tag tag = new Tag(5, 1, "rock", 0, "", 12, null);
        packet.put("tag", tag);
        packet.put("hostuin", 10001L);
        packet.put("msg", "ok");
        UniPacket back = new UniPacket();
        // Both packets use utf8, so strings decode with the charset they were encoded with.
        back.setEncodeName("utf8");
        back.decode(packet.encode());
        assertTrue(back.containsKey("tag"));
        assertFieldsEqual("tag", tag, back.get("tag"));
        assertEquals(10001L, back.get("hostuin"));
        assertEquals("ok", back.get("msg"));
        // A key that was never put gives null rather than throwing.
        assertNull(back.get("none"));
    }

    private static void assertFieldsEqual(String path, Object a, Object b) throws Exception
    {
        // Structs must share a class, then each public non-static field is compared in turn;
        // getFields also returns public inherited fields.
        if (a instanceof JceStruct)
        {
            assertEquals(path, a.getClass(), b.getClass());
            for (Field f : a.getClass().getFields())
            {
                // Static fields belong to the class, not to the decoded data, so they are skipped.
                if (!Modifier.isStatic(f.getModifiers()))
                {
                    assertFieldsEqual(path + "." + f.getName(), f.get(a), f.get(b));
                }
            }
        }
        else if (a instanceof List)
        {
            // Sizes are compared first so that b.get(i) below cannot run past b's end.
            assertEquals(path, ((List<?>) a).size(), ((List<?>) b).size());
            for (int i = 0; i < ((List<?>) a).size(); i++)
            {
                assertFieldsEqual(path + "[" + i + "]", ((List<?>) a).get(i), ((List<?>) b).get(i));
            }
        }
        else if (a instanceof Map)
        {
            // Equal key sets mean a missing or extra key fails before any value is compared.
            assertEquals(path, ((Map<?, ?>) a).keySet(), ((Map<?, ?>) b).keySet());
            for (Object k : ((Map<?, ?>) a).keySet())
            {
                assertFieldsEqual(path + "[" + k + "]", ((Map<?, ?>) a).get(k), ((Map<?, ?>) b).get(k));
            }
        }
        else
        {
            // Leaves and nulls end here; assertEquals treats two nulls as equal, and boxed numbers
            // must match in type and value.
            assertEquals(path, a, b);
        }
    }
}
