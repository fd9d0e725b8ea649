package scan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.thegrizzlylabs.geniusscan.sdk.core.Image;
import com.thegrizzlylabs.geniusscan.sdk.core.ImageType;
import com.thegrizzlylabs.geniusscan.sdk.core.Quadrangle;
import com.thegrizzlylabs.geniusscan.sdk.core.ScanContainer;

import java.util.UUID;

/**
 * One page of a scan session: the camera image, its enhanced copy (both files in the app's
 * external files folder), the document's border in it, the enhancement, and whether the page is
 * checked in the page list. Passed between the scan screens as the "page" extra.
 */
public class ScanPage implements ScanContainer, Parcelable {
    private final Image originalImage;
    private final Image enhancedImage;
    private Quadrangle quadrangle;
    /**
     * A new page has no enhancement, auto crop on and is not checked.
     */
    private ImageType imageType = ImageType.NONE;
    private boolean autoCrop = true;
    private boolean checked = false;

    /**
     * Both files share one random name, as "<uuid>.jpg" and "<uuid>-enhanced.jpg", so each page's
     * pair is separate from every other page's.
     */
    public ScanPage() {
        String name = UUID.randomUUID().toString();
        originalImage = new Image(name + ".jpg");
        enhancedImage = new Image(name + "-enhanced.jpg");
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other mixes them up.
     */
    protected ScanPage(Parcel in) {
        originalImage = new Image(in.readString());
        enhancedImage = new Image(in.readString());
        float[] points = in.createFloatArray();
        // A null array means the page had no border.
        quadrangle = points == null ? null : new Quadrangle(points);
        // The enhancement travels as its ordinal, so both sides must see the same ImageType values
        // in the same order.
        imageType = ImageType.values()[in.readInt()];
        // Booleans travel as ints: 0 is false, anything else true.
        autoCrop = in.readInt() != 0;
        checked = in.readInt() != 0;
    }

    @Override
    public Image getOriginalImage() {
        return originalImage;
    }

    @Override
    public Image getEnhancedImage() {
        return enhancedImage;
    }

    @Override
    public Quadrangle getQuadrangle() {
        return quadrangle;
    }

    @Override
    public void setQuadrangle(Quadrangle quadrangle) {
        this.quadrangle = quadrangle;
    }

    @Override
    public ImageType getImageType() {
        return imageType;
    }

    @Override
    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    /** Whether processing corrects the perspective of the cropped document. */
    public boolean getAutoCrop() {
        return autoCrop;
    }

    public void setAutoCrop(boolean autoCrop) {
        this.autoCrop = autoCrop;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** A one-line summary for logs: the image file, the enhancement and the border. */
    public String getDescription() {
        return originalImage.getFileName() + " " + imageType + " "
                + (quadrangle == null ? "no border" : java.util.Arrays.toString(quadrangle.getPoints()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalImage.getFileName());
        dest.writeString(enhancedImage.getFileName());
        // A missing border is written as a null array, which the reading constructor turns back
        // into null.
        dest.writeFloatArray(quadrangle == null ? null : quadrangle.getPoints());
        dest.writeInt(imageType.ordinal());
        dest.writeInt(autoCrop ? 1 : 0);
        dest.writeInt(checked ? 1 : 0);
    }

    public static final Creator<ScanPage> CREATOR = new Creator<ScanPage>() {
        @Override
        public ScanPage createFromParcel(Parcel in) {
            return new ScanPage(in);
        }

        @Override
        public ScanPage[] newArray(int size) {
            return new ScanPage[size];
        }
    };
}
