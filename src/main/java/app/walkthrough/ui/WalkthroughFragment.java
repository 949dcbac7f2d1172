/*
 * Shows one walkthrough step: an HTML-formatted description and an image taken from one of three
 * bundled drawables or loaded from a URL. newInstance serialises the model to JSON in the fragment
 * arguments, onCreate parses it back into walkthroughModel, and loadData then binds it to the
 * views of fragment_walkthrough. loadData therefore relies on onCreate having already run with
 * those arguments.
 */
package app.walkthrough.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import hashtagmanager.app.R;
import lanrozo.app.fragments.BaseFragment;
import lanrozo.app.models.WalkthroughModel;
import lanrozo.app.util.DimensionUtils;
import lanrozo.app.util.GeneralUtil;
import lanrozo.app.util.extensions.ImageLoader;

public class WalkthroughFragment extends BaseFragment {

    private static final String ARG_MODEL = "param1";
    private static final String ARG_INDEX = "param2";

    private TextView descriptionView;
    private AppCompatImageView imageView;
    private WalkthroughModel walkthroughModel;
    private int stepIndex;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; state
     * arrives only through the arguments set in newInstance.
     */
    public WalkthroughFragment() {

    }


    public static WalkthroughFragment newInstance(WalkthroughModel walkthroughModel, int index) {
        WalkthroughFragment fragment = new WalkthroughFragment();
        Bundle args = new Bundle();
        // Stored as a Gson JSON string so the Bundle holds only a String; onCreate must read it
        // back with the same key and model class.
        args.putString(ARG_MODEL, GeneralUtil.INSTANCE.getGson().toJson(walkthroughModel));
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        descriptionView = getRootView().findViewById(R.id.tv_step);
        imageView = getRootView().findViewById(R.id.iv_step);
        // Caps the image at half the screen height: a 1920 px screen gives a 960 px maximum, and
        // integer division drops any odd pixel.
        imageView.setMaxHeight(DimensionUtils.getScreenHeight() / 2);
        descriptionView.setText(Html.fromHtml(walkthroughModel.getText(), Html.FROM_HTML_MODE_LEGACY));
        // Only the exact keys default_1 to default_3 map to local drawables, and the comparison is
        // case-sensitive.
        switch (walkthroughModel.getImageUrl()) {
            case "default_1":
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.walkthrough_default_1));
                break;
            case "default_2":
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.walkthrough_default_2));
                break;
            case "default_3":
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.walkthrough_default_3));
                break;
            default:
                // Any other value is treated as a remote image URL
                ImageLoader.loadImage(this, walkthroughModel.getImageUrl(), imageView, R.color.color_background, false);
        }
        descriptionView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_walkthrough;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            walkthroughModel = GeneralUtil
                    .INSTANCE
                    .getGson()
                    .fromJson(getArguments().getString(ARG_MODEL), WalkthroughModel.class);
            stepIndex = getArguments().getInt(ARG_INDEX);
        }
    }
}
