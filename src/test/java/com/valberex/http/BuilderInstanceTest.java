/*
 * Checks that a BuilderInstance request ends in exactly one BaseCallBack branch: a parsed value in
 * onLoadSuccess, a null or empty parse result in onContentNull, a failed request in onLoadFail,
 * each recorded as a string the test compares.
 */
package com.valberex.http;

import static com.valberex.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.valberex.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BuilderInstanceTest {
    private static final String CATALOG = "http://books.example/book/book/api/novel/findCatalog";

    /**
     * Records which branch answered, after parsing the response as parse says.
     */
    static class Recorder extends BaseCallBack {
        /**
         * Either "empty" or the name of an integer field to read from the JSON answer.
         */
        final String parse;
        String outcome;

        Recorder(String parse) {
            this.parse = parse;
        }

        @Override
        public Object parseNetworkResponse(String response) throws Exception {
            if (parse.equals("empty")) {
                return Collections.emptyList();
            }
            // A field the answer lacks gives null here, which the test expects to reach
            // onContentNull, just like the empty list.
            return JSON.parseObject(response).getInteger(parse);
        }

        @Override
        public void onLoadSuccess(Object data) {
            outcome = "success " + data;
        }

        @Override
        public void onContentNull() {
            outcome = "null";
        }

        @Override
        public void onLoadFail() {
            outcome = "fail";
        }
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private String run(BuilderInstance.RequestBuilder request, String parse) {
        Recorder recorder = new Recorder(parse);
        request.build().execute(recorder);
        // The outcome appears only as the main looper runs, so the looper is idled until some
        // branch has set it.
        idleUntil(() -> recorder.outcome != null);
        return recorder.outcome;
    }

    @Test
    public void eachOutcomeReachesItsOwnBranch() {
        BuilderInstance http = BuilderInstance.getInstance();
        // The catalog answer's totalRow is 45 for page 1.
        assertEquals("success 45", run(http.getPostBuilderInstance(CATALOG).addParams("page", "1"), "totalRow"));
        assertEquals("null", run(http.getPostBuilderInstance(CATALOG), "missing"));
        assertEquals("null", run(http.getPostBuilderInstance(CATALOG), "empty"));
        // An unknown path and a page that isn't a number both end in onLoadFail.
        assertEquals("fail", run(http.getGetBuilderInstance("http://books.example/no/such/path"), "totalRow"));
        assertEquals("fail", run(http.getPostBuilderInstance(CATALOG).addParams("page", "x"), "totalRow"));
    }
}
