/*
 * Turns a RelatorioBasicoParaImpressao into PDF bytes: its texts become four fill parameters, its
 * detail list becomes a JavaBeans data source, and its layout comes from carregar. carregar first
 * checks a static cache keyed by the resource path. On a miss it reads the serialized report from
 * the classpath, or compiles the .jrxml of the same name, and caches the result.
 */
package es.calvivel.relatorio;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * Fills a report with its detail lines and exports it to PDF. The layout is the compiled .jasper
 * the report names; where only its .jrxml template is shipped, the template is compiled once.
 */
public class GeradorDeByteArrayRelatorio {

    /**
     * Static, so it is shared by every instance and thread; entries are never removed, so a layout
     * changed at run time is not reread.
     */
    private static final Map<String, JasperReport> COMPILADOS = new ConcurrentHashMap<>();

    /** The page header carries the title, the entity; the footer the operator and the issue date. */
    public byte[] geraPdfEmByteArrayNovoPadrao(RelatorioBasicoParaImpressao relatorio) {
        Map<String, Object> parametros = new HashMap<>();
        parametros.put("TITULO", relatorio.getNomeRelatorio());
        parametros.put("ENTIDADE", relatorio.getNomeEntidade());
        parametros.put("OPERADOR", relatorio.getNomeOperador());
        // Formatted on each call in the JVM's default time zone as day/month/year hours:minutes; a
        // new SimpleDateFormat each time means threads never share one.
        parametros.put("DATA_EMISSAO", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        try {
            JasperPrint impressao = JasperFillManager.fillReport(carregar(relatorio.getCaminhoJasper()), parametros,
                    new JRBeanCollectionDataSource(relatorio.getDetalhes()));
            return JasperExportManager.exportReportToPdf(impressao);
        } catch (JRException e) {
            throw new RuntimeException("Erro ao gerar o relatório " + relatorio.getNomeRelatorio(), e);
        }
    }

    private static JasperReport carregar(String caminhoJasper) throws JRException {
        JasperReport compilado = COMPILADOS.get(caminhoJasper);
        if (compilado != null) {
            return compilado;
        }
        try (InputStream jasper = GeradorDeByteArrayRelatorio.class.getResourceAsStream(caminhoJasper)) {
            if (jasper != null) {
                compilado = (JasperReport) JRLoader.loadObject(jasper);
            } else {
                // Only a trailing .jasper is swapped: "/r/a.jasper" becomes "/r/a.jrxml". A path
                // without that suffix stays the same, so the same missing resource is tried again
                // and the not-found error follows.
                String caminhoJrxml = caminhoJasper.replaceAll("\\.jasper$", ".jrxml");
                try (InputStream jrxml = GeradorDeByteArrayRelatorio.class.getResourceAsStream(caminhoJrxml)) {
                    if (jrxml == null) {
                        throw new JRException("Relatório não encontrado: " + caminhoJasper);
                    }
                    compilado = JasperCompileManager.compileReport(jrxml);
                }
            }
        } catch (IOException e) {
            throw new JRException("Erro ao ler o relatório " + caminhoJasper, e);
        }
        // Reached only on success, so a failed load is not cached and is tried again on the next
        // call.
        COMPILADOS.put(caminhoJasper, compilado);
        return compilado;
    }
}
